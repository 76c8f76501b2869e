/*
 * Gives typed access to the views of the voucher redemption layout, whose root is a ScrollView:
 * partner details, the voucher code with copy and website buttons, an expandable how-to-use
 * section with three steps, and an FAQ list. inflate inflates the layout and passes the root to
 * bind, and bind can also be called on a root that is already inflated. bind looks up every
 * required child by id, checking each one in turn, and throws on the first one it cannot find;
 * only then is the instance built. Views are only located here; text, listeners and list contents
 * are set by the callers.
 */
package it.renriza.vodafonelean.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.homobile.ho.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentHoPlusRedeemVoucherBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView bottomDescription;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView codeRedeemedDate;

  @NonNull
  public final Button copyCodeButton;

  /**
   * Declared as a plain View, so the lookup accepts any view type under R.id.divider.
   */
  @NonNull
  public final View divider;

  /**
   * The FAQ list; bind only locates it and attaches no adapter or layout manager, so the caller
   * must set those before it can show items.
   */
  @NonNull
  public final RecyclerView faq;

  @NonNull
  public final ConstraintLayout faqContainer;

  @NonNull
  public final Button goToWebsiteButton;

  @NonNull
  public final ConstraintLayout howToUseCodeContainer;

  @NonNull
  public final TextView howToUseCodeContent1;

  @NonNull
  public final TextView howToUseCodeContent2;

  @NonNull
  public final TextView howToUseCodeContent3;

  /**
   * The collapsible part of the how-to-use section, typed as
   * net.cachapa.expandablelayout.ExpandableLayout; the layout must declare that exact class (or a
   * subclass) under this id.
   */
  @NonNull
  public final ExpandableLayout howToUseCodeExpandableLayout;

  @NonNull
  public final TextView moreDetails;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final TextView partnerName;

  @NonNull
  public final ConstraintLayout redeemCodeSuccessBox;

  @NonNull
  public final ConstraintLayout stepsContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topDescription;

  @NonNull
  public final TextView validity;

  @NonNull
  public final TextView voucherCode;

  @NonNull
  public final ConstraintLayout voucherCodeContainer;

  /**
   * Receives all 34 views that bind found, in the same order as the lookups, but assigns only 24
   * of them to fields; the rest still have to exist in the layout, because bind requires them
   * before calling this.
   */
  private FragmentHoPlusRedeemVoucherBinding(@NonNull ScrollView rootView,
      @NonNull ImageView arrowIcon, @NonNull TextView bottomDescription,
      @NonNull ImageView closeButton, @NonNull TextView codeRedeemedDate,
      @NonNull Button copyCodeButton, @NonNull View divider, @NonNull RecyclerView faq,
      @NonNull ConstraintLayout faqContainer, @NonNull TextView faqTitle,
      @NonNull Button goToWebsiteButton, @NonNull TextView howToUseCode,
      @NonNull ConstraintLayout howToUseCodeContainer,
      @NonNull ConstraintLayout howToUseCodeContainer1,
      @NonNull ConstraintLayout howToUseCodeContainer2,
      @NonNull ConstraintLayout howToUseCodeContainer3,
      @NonNull TextView howToUseCodeContent1, @NonNull TextView howToUseCodeContent2,
      @NonNull TextView howToUseCodeContent3,
      @NonNull ExpandableLayout howToUseCodeExpandableLayout,
      @NonNull TextView howToUseCodeImage1, @NonNull TextView howToUseCodeImage2,
      @NonNull TextView howToUseCodeImage3, @NonNull TextView moreDetails,
      @NonNull ImageView partnerLogo, @NonNull TextView partnerName,
      @NonNull ConstraintLayout redeemCodeSuccessBox, @NonNull ConstraintLayout stepsContainer,
      @NonNull TextView title, @NonNull ConstraintLayout topContentContainer,
      @NonNull TextView topDescription, @NonNull TextView validity, @NonNull TextView voucherCode,
      @NonNull ConstraintLayout voucherCodeContainer, @NonNull TextView yourCode) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bottomDescription = bottomDescription;
    this.closeButton = closeButton;
    this.codeRedeemedDate = codeRedeemedDate;
    this.copyCodeButton = copyCodeButton;
    this.divider = divider;
    this.faq = faq;
    this.faqContainer = faqContainer;
    this.goToWebsiteButton = goToWebsiteButton;
    this.howToUseCodeContainer = howToUseCodeContainer;
    this.howToUseCodeContent1 = howToUseCodeContent1;
    this.howToUseCodeContent2 = howToUseCodeContent2;
    this.howToUseCodeContent3 = howToUseCodeContent3;
    this.howToUseCodeExpandableLayout = howToUseCodeExpandableLayout;
    this.moreDetails = moreDetails;
    this.partnerLogo = partnerLogo;
    this.partnerName = partnerName;
    this.redeemCodeSuccessBox = redeemCodeSuccessBox;
    this.stepsContainer = stepsContainer;
    this.title = title;
    this.topDescription = topDescription;
    this.validity = validity;
    this.voucherCode = voucherCode;
    this.voucherCodeContainer = voucherCodeContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHoPlusRedeemVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent still supplies LayoutParams
    // and inflate returns the ScrollView itself, which bind casts, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_ho_plus_redeem_voucher, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHoPlusRedeemVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the constructor call, with id still
    // holding the id just tried. The lookups run in alphabetical order of id name, so when several
    // views are absent, the one that sorts first is reported.
    missingId: {
      id = R.id.arrow_icon;
      // findViewById infers its type from the assignment, so a view with this id but a type other
      // than ImageView throws ClassCastException here, not the missing-view exception; the same
      // holds for every typed lookup below.
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bottom_description;
      TextView bottomDescription = rootView.findViewById(id);
      if (bottomDescription == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.code_redeemed_date;
      TextView codeRedeemedDate = rootView.findViewById(id);
      if (codeRedeemedDate == null) {
        break missingId;
      }

      id = R.id.copy_code_button;
      Button copyCodeButton = rootView.findViewById(id);
      if (copyCodeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.faq;
      // Looked up as RecyclerView, so the layout's view under R.id.faq must be a RecyclerView or a
      // subclass of it.
      RecyclerView faq = rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.faq_container;
      ConstraintLayout faqContainer = rootView.findViewById(id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = rootView.findViewById(id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.go_to_website_button;
      Button goToWebsiteButton = rootView.findViewById(id);
      if (goToWebsiteButton == null) {
        break missingId;
      }

      id = R.id.how_to_use_code;
      TextView howToUseCode = rootView.findViewById(id);
      if (howToUseCode == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_container;
      ConstraintLayout howToUseCodeContainer = rootView.findViewById(id);
      if (howToUseCodeContainer == null) {
        break missingId;
      }

      // The three numbered step containers, and the content and image views after them, are each
      // checked on their own, so removing any one step from the layout makes bind fail.
      id = R.id.how_to_use_code_container_1;
      ConstraintLayout howToUseCodeContainer1 = rootView.findViewById(id);
      if (howToUseCodeContainer1 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_container_2;
      ConstraintLayout howToUseCodeContainer2 = rootView.findViewById(id);
      if (howToUseCodeContainer2 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_container_3;
      ConstraintLayout howToUseCodeContainer3 = rootView.findViewById(id);
      if (howToUseCodeContainer3 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_content_1;
      TextView howToUseCodeContent1 = rootView.findViewById(id);
      if (howToUseCodeContent1 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_content_2;
      TextView howToUseCodeContent2 = rootView.findViewById(id);
      if (howToUseCodeContent2 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_content_3;
      TextView howToUseCodeContent3 = rootView.findViewById(id);
      if (howToUseCodeContent3 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_expandable_layout;
      ExpandableLayout howToUseCodeExpandableLayout = rootView.findViewById(id);
      if (howToUseCodeExpandableLayout == null) {
        break missingId;
      }

      // Although the names say image, these three step views are looked up as TextView, so the
      // layout must declare TextView or a subclass under these ids.
      id = R.id.how_to_use_code_image_1;
      TextView howToUseCodeImage1 = rootView.findViewById(id);
      if (howToUseCodeImage1 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_image_2;
      TextView howToUseCodeImage2 = rootView.findViewById(id);
      if (howToUseCodeImage2 == null) {
        break missingId;
      }

      id = R.id.how_to_use_code_image_3;
      TextView howToUseCodeImage3 = rootView.findViewById(id);
      if (howToUseCodeImage3 == null) {
        break missingId;
      }

      id = R.id.more_details;
      TextView moreDetails = rootView.findViewById(id);
      if (moreDetails == null) {
        break missingId;
      }

      id = R.id.partner_logo;
      ImageView partnerLogo = rootView.findViewById(id);
      if (partnerLogo == null) {
        break missingId;
      }

      id = R.id.partner_name;
      TextView partnerName = rootView.findViewById(id);
      if (partnerName == null) {
        break missingId;
      }

      id = R.id.redeem_code_success_box;
      ConstraintLayout redeemCodeSuccessBox = rootView.findViewById(id);
      if (redeemCodeSuccessBox == null) {
        break missingId;
      }

      id = R.id.steps_container;
      ConstraintLayout stepsContainer = rootView.findViewById(id);
      if (stepsContainer == null) {
        break missingId;
      }

      // This id comes from butterknife.runtime.R, not the app's R. The layout's title view must carry that
      // id, or this lookup fails.
      id = butterknife.runtime.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_content_container;
      ConstraintLayout topContentContainer = rootView.findViewById(id);
      if (topContentContainer == null) {
        break missingId;
      }

      id = R.id.top_description;
      TextView topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = rootView.findViewById(id);
      if (validity == null) {
        break missingId;
      }

      id = R.id.voucher_code;
      TextView voucherCode = rootView.findViewById(id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.voucher_code_container;
      ConstraintLayout voucherCodeContainer = rootView.findViewById(id);
      if (voucherCodeContainer == null) {
        break missingId;
      }

      // Last lookup: a missing R.id.your_code is reported only if every view before it was found.
      id = R.id.your_code;
      TextView yourCode = rootView.findViewById(id);
      if (yourCode == null) {
        break missingId;
      }

      // The ScrollView cast happens only after all lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new FragmentHoPlusRedeemVoucherBinding((ScrollView) rootView, arrowIcon,
          bottomDescription, closeButton, codeRedeemedDate, copyCodeButton, divider, faq,
          faqContainer, faqTitle, goToWebsiteButton, howToUseCode, howToUseCodeContainer,
          howToUseCodeContainer1, howToUseCodeContainer2, howToUseCodeContainer3,
          howToUseCodeContent1, howToUseCodeContent2, howToUseCodeContent3,
          howToUseCodeExpandableLayout, howToUseCodeImage1, howToUseCodeImage2, howToUseCodeImage3,
          moreDetails, partnerLogo, partnerName, redeemCodeSuccessBox, stepsContainer, title,
          topContentContainer, topDescription, validity, voucherCode, voucherCodeContainer,
          yourCode);
    }
    // Example: if only R.id.validity is absent, the block ends with id equal to R.id.validity, and
    // the exception reads "Missing required view with ID: " followed by its "package:id/validity"
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
