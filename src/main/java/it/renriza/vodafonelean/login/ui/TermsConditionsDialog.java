/*
 * A full-screen dialog that shows a title and body text and records whether the user pressed
 * accept. Callers set the title and content before show, because onCreate copies them into the
 * views only when they are non-null. isAccepted is read after dismissal. The accept button
 * dismisses with accepted set, the close icon dismisses without it, and the back key does nothing.
 */
package it.renriza.vodafonelean.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import it.homobile.ho.R;

public class TermsConditionsDialog  extends Dialog implements View.OnClickListener {

  private String title;
  private String content;
  private ScrollView scrollView;
  private TextView titleView;
  private ImageView closeButton;
  private TextView contentView;
  private Button acceptButton;
  private Boolean acceptVisible;
  private boolean accepted;

  public boolean isAccepted() {
    return accepted;
  }

  public TermsConditionsDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public void setContent(String content) {this.content = content;}
  public void setDialogTitle(String title) {this.title = title;}

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.accept_button:
      {
        accepted = true;
        this.dismiss();
        break;
      }
      case R.id.close_button:{
        this.dismiss();
      }
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.frame_login_terms_conditions);
    acceptButton = (Button) findViewById(R.id.accept_button);
    acceptButton.setOnClickListener(this);
    closeButton = (ImageView) findViewById(R.id.close_button);
    closeButton.setOnClickListener(this);
    titleView = (TextView) findViewById(R.id.terms_title);
    scrollView = (ScrollView) findViewById(R.id.terms_scrollview);
    if(title != null) titleView.setText(title);
    contentView  = (TextView) findViewById(R.id.terms_content);
    if(content != null) contentView.setText(content);
    if(acceptVisible != null && !acceptVisible) {
      acceptButton.setVisibility(View.GONE);
    }
    // Enable the accept button once the content has been scrolled to the bottom
    scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override
      public void onScrollChanged() {
        if (scrollView != null){
          // The last child is taken as the scrolled content, and diff is how many pixels of it
          // remain below the visible area. For example, with child bottom 2000, padding 0, height
          // 800 and scrollY 1180, diff is 2000 - 1980 = 20. That is within 30, so accept is
          // enabled; nothing here disables it again.
          View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
          int diff = (view.getBottom() + scrollView.getPaddingBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
          if(diff <= 30) acceptButton.setEnabled(true);
        }
      }
    });
  }

  /**
   * The empty override means the back key neither cancels nor dismisses the dialog.
   */
  @Override
  public void onBackPressed() {}
}
