/*
 * An array adapter that lists photo Uris and hands each one to Glide, which loads it
 * centre-cropped into the thumbnail view of a recycled grid cell.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

import java.util.List;

/**
 * Grid adapter for the saved photos; each item is the file Uri of one photo.
 */
public class PhotoAdapter extends ArrayAdapter<Uri> {

    public PhotoAdapter(Context context, List<Uri> list) {
        // The layout resource id is 0 because getView below inflates its own item layout, so the
        // base adapter's inflation is never used.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is inflated only when the grid has none to recycle. When it does, the old
            // view keeps its earlier image until the Glide load below replaces it.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
        }
        CustomSquareImageView thumbnailImage = (CustomSquareImageView) convertView.findViewById(R.id.thumbnail_image);
        Glide.with(getContext()).load(getItem(position)).centerCrop().into(thumbnailImage);
        return convertView;
    }
}
