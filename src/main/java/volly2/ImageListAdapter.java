package volly2;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pro.mtp.messenger.R;

public class ImageListAdapter extends ArrayAdapter<TutorialItem> {

    private List<TutorialItem> items;
    private Context context;
    private Bitmap placeholder;

    /**
     * items is the same list the superclass displays, so getView positions index it directly.
     */
    public ImageListAdapter(List<TutorialItem> items, Context context) {
        super(context, R.layout.list_tv, items);
        this.items = items;
        this.context = context;
    }

    /**
     * convertView is never reused. Every call inflates a new row and starts a new download, so
     * scrolling back refetches images.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate a new custom list item layout for every row
        convertView = LayoutInflater.from(context).inflate(R.layout.list_tv, null, true);

        // Create a new ViewHolder instance and initialize its views
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameView = convertView.findViewById(R.id.textViewName);
        viewHolder.playUrlView = convertView.findViewById(R.id.playurl);
        viewHolder.imageUrlView = convertView.findViewById(R.id.textViewImageUrl);
        viewHolder.imageView = convertView.findViewById(R.id.imageView);
        // Tag the ViewHolder instance to the convertView
        convertView.setTag(viewHolder);

        // Set the data for the views in the custom list item layout based on the item at the current position
        TutorialItem item = items.get(position);
        String imageUrl = item.getImageUrl();
        String playUrl = item.getPlayUrl();
        // The description, not the image URL, goes into the textViewImageUrl view.
        String description = item.getDescription();
        String name = item.getName();

        viewHolder.nameView.setText(name);
        viewHolder.playUrlView.setText(playUrl);
        viewHolder.imageUrlView.setText(description);

        ImageView imageView = viewHolder.imageView;
        if (imageView != null) {
            // One task per row bind. It writes to this row's ImageView only if the view is still
            // reachable.
            ImageLoadTask task = new ImageLoadTask(imageView);
            task.execute(imageUrl);
        }
        // Runs before any download result can land, because onPostExecute also runs on the main
        // thread and only after getView returns.
        viewHolder.imageView.setImageBitmap(placeholder);

        return convertView;
    }

    // ViewHolder class for holding references to the views in the custom list item layout
    static class ViewHolder {
        TextView nameView;
        TextView playUrlView;
        TextView imageUrlView;
        ImageView imageView;
    }

}
