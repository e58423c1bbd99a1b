/*
 * Robolectric tests for TextTemplateActivity, which lists text templates read from the "content"
 * key of its reply. start returns only after the loading dialog has closed. The tests check a
 * row's name and top icon, and the toggle that switches the content between three lines and no
 * limit. They also check the toast for a reply with the wrong key.
 */
package com.velvovan.caicustommade.fcuntion;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velvovan.caicustommade.AppTest;
import com.velvovan.caicustommade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextTemplateActivityTest extends AppTest {

    private TextTemplateActivity start() throws Exception {
        TextTemplateActivity activity = Robolectric.buildActivity(TextTemplateActivity.class).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /**
     * findViewById's generic return type lets the assignment do the cast.
     */
    private static TextView text(View row, int id) {
        return row.findViewById(id);
    }

    @Test
    public void templatesShowNameIconAndExpandOrCollapse() throws Exception {
        answer("/api/MusicWordsModel/MessageList", "{\"content\":[{\"classname\":\"餐饮\",\"txt\":\"欢迎致电本店\"},{\"classname\":\"教育\",\"txt\":\"欢迎致电本校\"}]}");
        TextTemplateActivity activity = start();
        RecyclerView templates = layout(activity.findViewById(R.id.texttemplate_rv));
        assertEquals(2, templates.getChildCount());
        View row = templates.getChildAt(1);
        assertEquals("教育", text(row, R.id.texttemplate_item_name).getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, so the category icon sits above its
        // name.
        assertEquals(R.mipmap.icon_text07, resource(text(row, R.id.texttemplate_item_name).getCompoundDrawables()[1]));
        TextView content = text(row, R.id.texttemplate_item_content);
        // Template content starts collapsed to three lines.
        assertEquals(3, content.getMaxLines());

        // Tapping the toggle shows the full text and changes its label. Tapping again collapses it
        // back to three lines.
        click(text(row, R.id.texttemplate_item_open));
        assertEquals("收起全文", text(row, R.id.texttemplate_item_open).getText().toString());
        assertEquals(Integer.MAX_VALUE, content.getMaxLines());
        click(text(row, R.id.texttemplate_item_open));
        assertEquals("查看全文", text(row, R.id.texttemplate_item_open).getText().toString());
        assertEquals(3, content.getMaxLines());
    }

    @Test
    public void malformedAnswerToasts() throws Exception {
        // A reply keyed "list" instead of "content" is toasted.
        answer("/api/MusicWordsModel/MessageList", "{\"list\":[]}");
        start();
        assertEquals("数据异常！", ShadowToast.getTextOfLatestToast());
    }
}
