/*
 * Stand-in for zhy base-adapter (not served): its row holder under the shrunk name, with the
 * shrunk member names its callers use.
 */
package d.d.a.a.c;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public class c_2 extends ViewHolder {
    public c_2(View itemView) {
        super(itemView);
    }

    public c_2 a(int viewId, String text) {
        setText(viewId, text);
        return this;
    }

    public <V extends View> V a(int viewId) {
        return getView(viewId);
    }
}
