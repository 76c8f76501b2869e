package it.renriza.vodafonelean.mnp_after;

import static it.renriza.vodafonelean.login.LoginScreens.find;
import static it.renriza.vodafonelean.login.LoginScreens.logIn;
import static it.renriza.vodafonelean.login.LoginScreens.nextScreen;
import static it.renriza.vodafonelean.login.LoginScreens.open;
import static it.renriza.vodafonelean.login.LoginScreens.openLogin;
import static it.renriza.vodafonelean.login.LoginScreens.tap;
import static it.renriza.vodafonelean.login.LoginScreens.type;
import static it.renriza.vodafonelean.login.LoginScreens.waitFor;
import static it.renriza.vodafonelean.login.LoginScreens.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import backend.BackendStandIn;
import it.homobile.ho.R;
import it.renriza.vodafonelean.AppScreens;
import it.renriza.vodafonelean.login.LoginScreens;
import it.renriza.vodafonelean.data.mnp_after.PortingData;
import it.renriza.vodafonelean.mnp_after_sign.MnpSignActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * A logged-in customer ports an old number onto the line, from the side menu's porting
 * entry: line, old number, donor operator, cost check, contract type, ID photos, summary.
 */
@RunWith(RobolectricTestRunner.class)
public class MnpJobTest {

    /** The line the backend stand-in holds for the number (a live object: changes reach the stand-in). */
    public static JsonObject line(BackendStandIn backend, String number) {
        for (JsonElement l : backend.state().getAsJsonArray("lines")) {
            if (l.getAsJsonObject().get("phoneNumber").getAsString().equals(number)) {
                return l.getAsJsonObject();
            }
        }
        throw new AssertionError("no line " + number);
    }

    /** Lays a list out as the screen's window would, so its rows exist. */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Logs in with a line that has never ported and taps porting in the side menu; returns the screen it starts. */
    private static Intent openPortingFromTheSideMenu(BackendStandIn backend) {
        line(backend, "3510000001").getAsJsonObject("mnp").addProperty("statusMNP", "NO_MNP");
        Activity home = open(logIn(openLogin()));
        tap(home, R.id.toolbar_menu_ic);
        tap(home, R.id.activate_sim_layout);
        return nextScreen();
    }

    /** From the welcome page: Next, where a finger finds it, then the line to port onto; the old-number page opens. */
    private static void goToTheOldNumberPage(Activity mnp) {
        AppScreens.tapWhereItStands(mnp, R.id.next_btn);
        waitForView(mnp, R.id.recycler_view_numbers);
        layOut(find(mnp, R.id.recycler_view_numbers));
        tap(mnp, R.id.container_item);
        waitForView(mnp, R.id.login_phone_edit);
    }

    private static Uri photo(Activity screen, String name) {
        File file = new File(screen.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void portsAnOldNumberFromTheSideMenu() {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            Activity mnp = open(openPortingFromTheSideMenu(backend));
            assertEquals(mnp.getString(R.string.close), find(mnp, R.id.toolbar_arrow_ic).getContentDescription()); // the welcome page's X closes the porting, and says so
            goToTheOldNumberPage(mnp);
            View field = find(mnp, R.id.login_phone_edit);
            ViewGroup page = (ViewGroup) field.getParent();
            View label = page.getChildAt(page.indexOfChild(field) - 1); // the old number's field under its label
            assertTrue("the old number's field has no label above it", label instanceof TextView && label.getLabelFor() == R.id.login_phone_edit && label.getBottom() <= field.getTop()
                    && ((TextView) label).getText().toString().equals(mnp.getString(R.string.mnp_old_number_label)));

            // the mistake: a number too short to be one; Next stays off until it is whole
            type(mnp, R.id.login_phone_edit, "33312345");
            assertFalse(find(mnp, R.id.next_btn).isEnabled());
            type(mnp, R.id.login_phone_edit, "3331234567");
            assertTrue(find(mnp, R.id.next_btn).isEnabled());
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);

            waitForView(mnp, R.id.telephone_operator);
            // before a choice, the list's first row, shown in its place, says what to choose
            Spinner operators = (Spinner) find(mnp, R.id.telephone_operator);
            TextView prompt = (TextView) operators.getSelectedView();
            assertTrue("the operator list's first row reads '" + prompt.getText() + "' before a choice", prompt.isShown() && prompt.getHeight() > 0
                    && prompt.getText().toString().equals(mnp.getString(R.string.mnp_select_operator_prompt)));
            // row 0 of the spinner is its hint: row 1 is the first operator
            operators.setSelection(1);
            waitFor(() -> false, 1100);
            assertTrue(AppScreens.texts(mnp).toString(), AppScreens.texts(mnp).contains("Operatore A") && !AppScreens.texts(mnp).contains("OPERATORE_A")); // the operator by its name, not its code
            AppScreens.inReadingOrder(mnp, R.id.select_operator_title, R.id.telephone_operator, R.id.next_btn); // the title, the operators, then Next
            View check = find(mnp, R.id.verify_operation_cost_btn); // hidden once an operator is chosen, its place kept between the list and Next
            assertTrue(check.getTop() >= find(mnp, R.id.telephone_operator).getBottom() && check.getBottom() <= find(mnp, R.id.next_btn).getTop());
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            assertTrue(waitFor(() -> backend.requests("verifyOperationCost").stream().anyMatch(r -> r.body.contains("OPERATORE_A") && r.body.contains("3510000001")), 8000));

            assertTrue(waitFor(() -> LoginScreens.shows(mnp, R.string.sim_type_rechargeable) && LoginScreens.shows(mnp, R.string.sim_type_not_rechargeable), 8000));
            tap(mnp, R.id.rechargebale_layout);
            AppScreens.inReadingOrder(mnp, R.id.txt_title, R.id.not_rechargebale_layout, R.id.rechargebale_layout, R.id.next_btn); // the two types, then Next
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            waitForView(mnp, R.id.upload_pics_description);
            waitFor(() -> false, 1100);
            tap(mnp, R.id.next_btn);
            ShadowActivity.IntentForResult gallery = shadowOf(mnp).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
            ClipData photos = ClipData.newRawUri("front", photo(mnp, "front"));
            photos.addItem(new ClipData.Item(photo(mnp, "back")));
            Intent picked = new Intent();
            picked.setClipData(photos);
            shadowOf(mnp).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
            assertTrue(waitFor(() -> backend.requests("storeDocuments").size() == 1, 8000));
            assertEquals(2, backend.requests("uploadDocumentToSession").get(0).body.split("filename=").length - 1);

            waitFor(() -> false, 1100);
            assertTrue(AppScreens.texts(mnp).toString(), AppScreens.texts(mnp).equals(java.util.List.of(mnp.getString(R.string.mnp_documents_uploaded), mnp.getString(R.string.binding_next_btn)))); // the confirmation says what is done before its Next
            tap(mnp, R.id.next_btn);
            Intent sign = nextScreen();
            assertEquals(MnpSignActivity.class.getName(), sign.getComponent().getClassName());
            PortingData data = sign.getParcelableExtra("ARG_MNP_AFTER");
            assertEquals("3331234567", data.getPrimaryAccount().getPhoneNumber());
            assertEquals("3510000001", data.getSecondaryAccount().getPhoneNumber());
            assertEquals("OPERATORE_A", data.getOperator().getValue());
            assertEquals("CA1234567", data.getDetails().getName());
        } finally {
            backend.stop();
        }
    }

    /** Two picked files that are no images: the upload-error sheet, no loader left over it, and nothing sent. */
    @Test
    public void showsTheUploadErrorWhenThePickedFilesAreNoImages() throws IOException {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            Activity mnp = open(openPortingFromTheSideMenu(backend));
            goToTheOldNumberPage(mnp);
            type(mnp, R.id.login_phone_edit, "3331234567");
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            waitForView(mnp, R.id.telephone_operator);
            ((Spinner) find(mnp, R.id.telephone_operator)).setSelection(1);
            waitFor(() -> false, 1100);
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            assertTrue(waitFor(() -> LoginScreens.shows(mnp, R.string.sim_type_rechargeable), 8000));
            tap(mnp, R.id.rechargebale_layout);
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            waitForView(mnp, R.id.upload_pics_description);
            waitFor(() -> false, 1100);
            tap(mnp, R.id.next_btn);
            ShadowActivity.IntentForResult gallery = shadowOf(mnp).getNextStartedActivityForResult();
            File text = new File(mnp.getCacheDir(), "notes.jpg");
            java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
            ClipData files = ClipData.newRawUri("front", Uri.fromFile(text));
            files.addItem(new ClipData.Item(Uri.fromFile(text)));
            Intent picked = new Intent();
            picked.setClipData(files);
            ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone, a file that is no image decodes to nothing
            shadowOf(mnp).receiveResult(gallery.intent, Activity.RESULT_OK, picked);

            assertTrue(AppScreens.texts(mnp).toString(), waitFor(() -> LoginScreens.shows(mnp, R.string.mnp_upload_pics_bottom_message_error_title), 8000));
            assertTrue("the loader stays over the error", waitFor(() -> find(mnp, R.id.root_view_loader) == null || ((View) find(mnp, R.id.root_view_loader).getParent()).getAlpha() == 0, 2000));
            assertTrue(backend.requests("uploadDocumentToSession").isEmpty());
        } finally {
            backend.stop();
        }
    }

    /** The phone turned on the old-number page keeps that page, and the number typed after it still finds the operators. */
    @Test
    public void keepsTheOldNumberPageWhenThePhoneTurns() {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            ActivityController<MnpActivity> porting = Robolectric.buildActivity(MnpActivity.class, openPortingFromTheSideMenu(backend)).setup();
            waitFor(() -> false, 1100);
            goToTheOldNumberPage(porting.get());

            Activity turned = porting.recreate().get();
            type(turned, R.id.login_phone_edit, "3331234567");
            AppScreens.tapWhereItStands(turned, R.id.next_btn);
            waitForView(turned, R.id.telephone_operator);
        } finally {
            backend.stop();
        }
    }

    /** The phone turned on the page of lines still lists them, and the line tapped after it opens the old-number page. */
    @Test
    public void keepsTheLinesWhenThePhoneTurns() throws Exception {
        BackendStandIn backend = BackendStandIn.startForApp();
        try {
            Activity mnp = open(openPortingFromTheSideMenu(backend));
            AppScreens.tapWhereItStands(mnp, R.id.next_btn);
            waitForView(mnp, R.id.recycler_view_numbers);

            Activity turned = AppScreens.turnThePhone(mnp);
            waitForView(turned, R.id.recycler_view_numbers);
            layOut(find(turned, R.id.recycler_view_numbers));
            tap(turned, R.id.container_item);
            waitForView(turned, R.id.login_phone_edit);
        } finally {
            backend.stop();
        }
    }
}
