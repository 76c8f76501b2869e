/*
 * Stand-in for the Kotlin Android Extensions synthetic view accessors (kotlinx.android.synthetic,
 * a compiler plugin no longer served) of layout item_ots_mgm_faq_more: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_ots_mgm_faq_more.view

import android.view.View
import android.widget.TextView
import it.homobile.ho.R

val View.faq_more_link: TextView get() = findViewById(R.id.faq_more_link)
