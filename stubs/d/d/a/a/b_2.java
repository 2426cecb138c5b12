/*
 * Stand-in for zhy base-adapter (not served): MultiItemTypeAdapter under its shrunk name; its rows
 * get d.d.a.a.c.c_2 holders.
 */
package d.d.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class b_2<T> extends MultiItemTypeAdapter<T> {
    /**
     * The row click listener under its shrunk name: a = click, b = long click.
     */
    public interface c_2 {
        void a(View view, RecyclerView.ViewHolder holder, int position);

        boolean b(View view, RecyclerView.ViewHolder holder, int position);
    }

    public b_2(Context context, List<T> datas) {
        super(context, datas);
    }

    public void a(c_2 listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                listener.a(view, holder, position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return listener.b(view, holder, position);
            }
        });
    }

    @Override
    protected ViewHolder createViewHolder(View itemView) {
        return new d.d.a.a.c.c_2(itemView);
    }
}
