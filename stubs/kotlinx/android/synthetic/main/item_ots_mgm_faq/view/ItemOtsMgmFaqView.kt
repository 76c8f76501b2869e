/*
 * Stand-in for the Kotlin Android Extensions synthetic view accessors (kotlinx.android.synthetic,
 * a compiler plugin no longer served) of layout item_ots_mgm_faq: each property looks its view up by id.
 */
package kotlinx.android.synthetic.main.item_ots_mgm_faq.view

import android.view.View
import android.widget.ImageView
import it.homobile.ho.R
import net.cachapa.expandablelayout.ExpandableLayout

val View.faqExpandableLayout: ExpandableLayout get() = findViewById(R.id.faqExpandableLayout)
val View.faq_arrow_icon: ImageView get() = findViewById(R.id.faq_arrow_icon)
