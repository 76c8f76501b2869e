package com.tm.cell.rocellidentity

/** The name the data connection observers give [CellIdentity]. */
typealias CellIdentityInfo = CellIdentity
