/*
 * Stand-in for ExpandableLayout's util.FastOutSlowInInterpolator (no registry serves the
 * library): the Material fast-out-slow-in curve, taken from androidx.interpolator.
 */
package net.cachapa.expandablelayout.util;

public class FastOutSlowInInterpolator
        extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
