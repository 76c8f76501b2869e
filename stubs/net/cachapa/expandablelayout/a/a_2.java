/*
 * Stand-in for ExpandableLayout (no registry serves it): its FastOutSlowInInterpolator under the
 * older shrunk name the android.support-era screens use.
 */
package net.cachapa.expandablelayout.a;

import net.cachapa.expandablelayout.util.FastOutSlowInInterpolator;

public class a_2 extends FastOutSlowInInterpolator {
}
