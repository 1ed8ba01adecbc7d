package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import xyz.gardator.embedded.arduinohexupload.R;

/**
 * RecyclerViewAdapter extends the Adapter class
 * RecyclerView takes the help of ViewAdapter to
 * structure the items in the view
 */
public class ItemAdapter extends RecyclerView.Adapter {
    private ItemList items  = new ItemList();
    private Context context;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;

    ItemAdapter.OnItemClickListener clickListener;
    ItemAdapter.OnItemLongClickListener longClickListener;

    /**
     * The passed list replaces the default from the field initializer. A null list makes
     * getItemCount throw NullPointerException.
     */
    public ItemAdapter(Context context, ItemList itemList) {
        this.context = context;

        fadeInAnimation = AnimationUtils.loadAnimation(this.context,R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(this.context,R.anim.fade_out);

        this.items = itemList;
    }

    public void setOnItemClickListener(ItemAdapter.OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.getSize();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * The layout root must be a ViewGroup or the cast fails. attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    public ItemAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // @item_list_3line
        ViewGroup vg = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_list_3line, parent, false);
        ItemAdapter.ViewHolder vh = new ViewHolder(vg);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        bindViewHolder((ItemAdapter.ViewHolder) viewHolder, position);
    }

    /**
     * The description goes to the title view and the title to the first subtitle view. A title or
     * subtitle left unset on Item is null and shows as empty text.
     */
    public void bindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        holder.titleView.setText(items.getItem(position).getDescription());
        holder.subtitle2View.setText(items.getItem(position).getSubtitle());
        holder.subtitle1View.setText(items.getItem(position).getTitle());
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // provide access to all the views for a data item in a view holder
    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView, subtitle1View, subtitle2View;

        /**
         * An inner class, so the listeners below read the adapter's fields at click time. A
         * listener set after the holder was created still applies.
         */
        public ViewHolder(View view) {
            super(view);

            titleView = (TextView) view.findViewById(R.id.textview_title);
            subtitle1View = (TextView) view.findViewById(R.id.textview_subtitle_1);
            subtitle2View = (TextView) view.findViewById(R.id.textview_subtitle_2);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is null until setOnItemClickListener runs, so earlier clicks
                    // are ignored.
                    if (clickListener != null) {
                        clickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (longClickListener != null) {
                        longClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // still fire when the touch is released.
                    return false;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int position);
    }

}
