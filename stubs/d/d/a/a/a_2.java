/*
 * Stand-in for zhy base-adapter (not served): CommonAdapter under its shrunk name; a(holder, item,
 * position) shows one item.
 */
package d.d.a.a;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class a_2<T> extends b_2<T> {
    public a_2(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        this.mLayoutId = layoutId;
    }

    protected abstract void a(d.d.a.a.c.c_2 holder, T t, int position);

    @Override
    protected void convert(ViewHolder holder, T t, int position) {
        a((d.d.a.a.c.c_2) holder, t, position);
    }
}
