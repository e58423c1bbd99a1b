/*
 * Drives CaiContentActivity in Robolectric against the MockWebServer from AppTest. Numbers are
 * added through the number dialog or a picked contact, templates come from TextTemplateActivity,
 * and submitting passes the numbers and text to PayActivity. Each test starts with a sample whose
 * message is five characters long. Each test checks the list held by CaiContentAdapter, whose
 * trailing add row disappears once five numbers are in. passClock precedes clicks that the
 * repeat-tap guard would otherwise swallow.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;
import com.velvovan.caicustommade.fcuntion.adapter.CaiContentAdapter;
import com.velvovan.caicustommade.model.AnchorModel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaiContentActivityTest extends AppTest {

    /** Contacts stand-in: the picked contact; id 5 has a number written with spaces, others none. */
    public static class Contacts extends ContentProvider {
        /**
         * Answers phone lookups with a NUMBER cursor that has a row only when the selection ends
         * with = 5. Any other URI gets one contact whose _ID is the URI's last segment.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // So contact 5 yields one number and contact 6 yields none, which the activity
                // reports as an invalid number.
                if (selection.endsWith("= 5")) {
                    phones.addRow(new Object[]{"139 0013 9000"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID});
            contact.addRow(new Object[]{uri.getLastPathSegment()});
            return contact;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Only id, name and message are set; status stays 0 and the two URLs stay null.
     */
    private CaiContentActivity start() {
        AnchorModel sample = new Gson().fromJson("{\"id\":7,\"name\":\"甲\",\"message\":\"您好请稍候\"}", AnchorModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaiContentActivity.class).putExtra("anchorModel", sample);
        return Robolectric.buildActivity(CaiContentActivity.class, intent).setup().get();
    }

    /**
     * Laid out at 1000 by 4000 px so that every row, including the add row, is bound.
     */
    private static RecyclerView numbers(Activity activity) {
        return layout(activity.findViewById(R.id.caicontent_rv));
    }

    /**
     * The adapter's list ends with the add row's label while fewer than five numbers are held.
     */
    private static List<String> list(Activity activity) {
        return ((CaiContentAdapter) numbers(activity).getAdapter()).getList();
    }

    /**
     * Opens the number dialog from the last row, types the number and confirms. The dialog is
     * returned so callers can tell a rejected number, which keeps it showing, from an accepted
     * one.
     */
    private static Dialog type(Activity activity, String number) {
        RecyclerView numbers = numbers(activity);
        click(numbers.getChildAt(numbers.getChildCount() - 1).findViewById(R.id.caicontent_item_et));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.numberinputbox_et)).setText(number);
        click(dialog.findViewById(R.id.numberinputbox_button));
        return dialog;
    }

    @Test
    public void typedNumberAndTemplateAreSubmittedToPayment() throws Exception {
        CaiContentActivity activity = start();
        EditText text = activity.findViewById(R.id.caicontent_et);
        assertEquals("您好请稍候", text.getText().toString());
        // The spaces around the count are part of the label; 5 is the sample message's length.
        assertEquals("   5字   ", ((TextView) activity.findViewById(R.id.caicontent_etleng)).getText().toString());

        // An accepted number closes the dialog and is placed before the add row.
        assertFalse(type(activity, "13800138000").isShowing());
        assertEquals(Arrays.asList("13800138000", "添加"), list(activity));

        // Registered before TextTemplateActivity is built, so its request to this path finds the
        // answer.
        answer("/api/MusicWordsModel/MessageList", "{\"content\":[{\"classname\":\"餐饮\",\"txt\":\"欢迎致电本店\"}]}");
        // Sleeps past Utils.backDouble's window so that this click is not swallowed as a repeat.
        passClock();
        click(activity.findViewById(R.id.caicontent_text));
        Intent templates = shadowOf(activity).getNextStartedActivityForResult().intent;
        TextTemplateActivity chooser = Robolectric.buildActivity(TextTemplateActivity.class, templates).setup().get();
        // The loading dialog closes once the answer has arrived through the main looper.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        RecyclerView rows = layout(chooser.findViewById(R.id.texttemplate_rv));
        click(rows.getChildAt(0).findViewById(R.id.texttemplate_item_button));
        assertTrue(chooser.isFinishing());
        // Hands the chooser's result code and intent to the activity, as its onActivityResult
        // would receive them.
        shadowOf(activity).receiveResult(templates, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("欢迎致电本店", text.getText().toString());
        // The count follows the new text, since the template has six characters.
        assertEquals("   6字   ", ((TextView) activity.findViewById(R.id.caicontent_etleng)).getText().toString());

        passClock();
        click(activity.findViewById(R.id.caicontent_button));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // Only real numbers are sent; the add row's label is left out.
        assertEquals(Arrays.asList("13800138000"), pay.getStringArrayListExtra("phones"));
        assertEquals("欢迎致电本店", ((AnchorModel) pay.getSerializableExtra("anchorModel")).getMessage());
    }

    @Test
    public void numbersMustBeValidNewAndAtMostFive() {
        CaiContentActivity activity = start();
        // Rejected because the second digit is 2, outside 3 to 9.
        assertTrue(type(activity, "12345678901").isShowing());
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        // Clears the last toast so the next assertion proves a new one was shown, as both toasts
        // carry the same text.
        ShadowToast.reset();
        assertTrue(type(activity, "1380013").isShowing());
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(activity, "13800138000");
        // The same number typed twice is refused, and the dialog stays open.
        assertTrue(type(activity, "13800138000").isShowing());
        assertEquals("该手机号已添加！", ShadowToast.getTextOfLatestToast());

        for (String number : new String[]{"13800138001", "13800138002", "13800138003", "13800138004"}) {
            type(activity, number);
        }
        // Five numbers fill the list, and the add row is gone.
        assertEquals(5, list(activity).size());
        assertFalse(list(activity).contains("添加"));
        // Row 1 holds 13800138001, so deleting it brings the add row back at the end.
        click(numbers(activity).getChildAt(1).findViewById(R.id.caicontent_item_del));
        assertEquals(Arrays.asList("13800138000", "13800138002", "13800138003", "13800138004", "添加"), list(activity));
    }

    @Test
    public void contactsNeedPermissionAddTheNumberOnceAndAtMostFive() {
        // Registers Contacts under the contacts authority so the activity's queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        CaiContentActivity activity = start();
        View contacts = activity.findViewById(R.id.caicontent_communication);
        String[] permission = {Manifest.permission.READ_CONTACTS};
        click(contacts);
        // The first tap asks for READ_CONTACTS.
        assertEquals(permission[0], shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Simulates a denial with request code 1.
        activity.onRequestPermissionsResult(1, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开通讯录权限！", ShadowToast.getTextOfLatestToast());

        shadowOf(activity.getApplication()).grantPermissions(permission);
        Intent picked = new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "5"));
        // Picks contact 5 twice: the first pick adds its number with the spaces removed, and the
        // second is refused as a duplicate.
        for (int i = 0; i < 2; i++) {
            click(contacts);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        }
        assertEquals(Arrays.asList("13900139000", "添加"), list(activity));
        assertEquals("该手机号已添加！", ShadowToast.getTextOfLatestToast());
        click(contacts);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Contact 6 has no number, so nothing is added.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "6")));
        assertEquals(Arrays.asList("13900139000", "添加"), list(activity));
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());

        for (String number : new String[]{"13800138001", "13800138002", "13800138003", "13800138004"}) {
            type(activity, number);
        }
        // With five numbers held, the contacts tap is refused with the limit toast.
        click(contacts);
        assertEquals("最多只可添加5个！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsANumberThenAText() throws Exception {
        CaiContentActivity activity = start();
        passClock();
        click(activity.findViewById(R.id.caicontent_button));
        // Checked first: having no numbers gives this toast even though the text is filled.
        assertEquals("请添加至少一个手机号码！", ShadowToast.getTextOfLatestToast());
        type(activity, "13800138000");
        ((EditText) activity.findViewById(R.id.caicontent_et)).setText("  ");
        passClock();
        click(activity.findViewById(R.id.caicontent_button));
        assertEquals("请填写彩铃内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** A finger on the word beside a placeholder button: the touch goes through the view tree. */
    private static void tapWordOf(View button) {
        // The word is the second child of the button's parent, and it must be visible to receive
        // the touch.
        View word = ((ViewGroup) button.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, word.getVisibility());
        int[] at = new int[2];
        word.getLocationInWindow(at);
        // Aims between the end of the left padding and the right edge. Example: left 100, padding
        // 20 and width 80 give x 150.
        float x = at[0] + (word.getPaddingLeft() + word.getWidth()) / 2f;
        float y = at[1] + word.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sent to the root view, so hit testing through the view tree decides which view gets the
        // tap.
        word.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        word.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click that the UP event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h780dp")
    public void tapsOnTheWordsDeleteAndBackReachTheirButtons() {
        CaiContentActivity activity = start();
        type(activity, "13800138000");
        type(activity, "13800138001");
        // Tapping the word beside row 0's delete button removes 13800138000.
        tapWordOf(numbers(activity).getChildAt(0).findViewById(R.id.caicontent_item_del));
        assertEquals(Arrays.asList("13800138001", "添加"), list(activity));

        // A new screen, as the list laid out for typing lies over the title bar.
        CaiContentActivity other = start();
        // The word beside the title's return button finishes the screen.
        tapWordOf(other.findViewById(R.id.title_return));
        assertTrue(other.isFinishing());
    }
}
