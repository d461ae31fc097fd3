/*
 * Supplies image thumbnails to a GridView. The name given at construction picks one of the
 * GridImages arrays: its length is the item count, and its entries are the resource ids loaded
 * into each cell. Cells are recycled through a Holder kept in the view's tag. Glide loads each
 * image asynchronously and shows a placeholder meanwhile.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvitix.babypics.CustomSquareFrameLayout;
import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

public class GridAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Context context;
    /**
     * Chooses the image array in both getCount and getView. The comparison is case-sensitive, so
     * "babyGrid" must keep its lowercase b.
     */
    String gridName;

    public GridAdapter(Context context , String gridName) {
        this.context = context;
        this.gridName = gridName;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {

        // Names are tested in the same order as in getView; for example "FiveGrid" yields
        // GridImages.fiveGrid.length. A name matching none gives 0 items, so getView is never
        // asked for a cell, and a null name throws NullPointerException on the first equals call.
        return gridName.equals("ZeroGrid") ? GridImages.zeroGrid.length :
               gridName.equals("OneGrid") ? GridImages.oneGrid.length :
               gridName.equals("TwoGrid") ? GridImages.twoGrid.length :
               gridName.equals("ThreeGrid") ? GridImages.threeGrid.length :
               gridName.equals("FourthGrid") ? GridImages.fourthGrid.length :
               gridName.equals("FiveGrid") ? GridImages.fiveGrid.length :
               gridName.equals("SixGrid") ? GridImages.sixGrid.length :
               gridName.equals("SevenGrid") ? GridImages.sevenGrid.length :
               gridName.equals("EightGrid") ? GridImages.eightGrid.length :
               gridName.equals("NineGrid") ? GridImages.nineGrid.length :
               gridName.equals("TenGrid") ? GridImages.tenGrid.length :
               gridName.equals("ElevenGrid") ? GridImages.elevenGrid.length :
               gridName.equals("TwelveGrid") ? GridImages.twelveGrid.length :
               gridName.equals("ThirteenGrid") ? GridImages.thirteenGrid.length :
               gridName.equals("FourteenGrid") ? GridImages.fourteenGrid.length :
               gridName.equals("babyGrid") ? GridImages.babyGrid.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; the fragments use only the click position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the id handed to click listeners tells nothing; callers rely
        // on the position instead.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new cell is inflated only when the GridView has none to recycle. A recycled view
        // already carries its Holder in the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            // With a null parent, the root element's layout attributes in item_snap are not turned
            // into layout params.
            convertView = inflater.inflate(R.layout.item_snap, null);
            holder = new Holder();
            holder.root = (CustomSquareFrameLayout) convertView.findViewById(R.id.root);
            holder.thumbnail = (CustomSquareImageView) convertView.findViewById(R.id.thumbnail_image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // The position stays within 0..getCount()-1 of this same array because getCount uses the
        // same name, so indexing cannot overrun.
        if(gridName.equals("ZeroGrid")){
            loadImage(GridImages.zeroGrid[position],holder.thumbnail);
        } else if (gridName.equals("OneGrid")) {
            loadImage(GridImages.oneGrid[position],holder.thumbnail);
        } else if (gridName.equals("TwoGrid")) {
            loadImage(GridImages.twoGrid[position],holder.thumbnail);
        } else if (gridName.equals("ThreeGrid")) {
            loadImage(GridImages.threeGrid[position],holder.thumbnail);
        }
        else if (gridName.equals("FourthGrid")) {
            loadImage(GridImages.fourthGrid[position],holder.thumbnail);
        }
        else if (gridName.equals("FiveGrid")) {
            loadImage(GridImages.fiveGrid[position],holder.thumbnail);
        }
        else if (gridName.equals("SixGrid")) {
            loadImage(GridImages.sixGrid[position],holder.thumbnail);
        } else if (gridName.equals("SevenGrid")) {
            loadImage(GridImages.sevenGrid[position],holder.thumbnail);
        } else if (gridName.equals("EightGrid")) {
            loadImage(GridImages.eightGrid[position],holder.thumbnail);
        } else if (gridName.equals("NineGrid")) {
            loadImage(GridImages.nineGrid[position],holder.thumbnail);
        } else if (gridName.equals("TenGrid")) {
            loadImage(GridImages.tenGrid[position],holder.thumbnail);
        } else if (gridName.equals("ElevenGrid")) {
            loadImage(GridImages.elevenGrid[position],holder.thumbnail);
        } else if (gridName.equals("TwelveGrid")) {
            loadImage(GridImages.twelveGrid[position],holder.thumbnail);
        } else if (gridName.equals("ThirteenGrid")) {
            loadImage(GridImages.thirteenGrid[position],holder.thumbnail);
        } else if (gridName.equals("FourteenGrid")){
            loadImage(GridImages.fourteenGrid[position],holder.thumbnail);
        }
        else if (gridName.equals("babyGrid")){
            loadImage(GridImages.babyGrid[position],holder.thumbnail);
        }
        
        return convertView;
    }


    /**
     * Glide first shows a copy at a tenth of the size, then the full image scaled with fitCenter,
     * cross-fading between the two. no_image is shown while loading and also if loading fails.
     * Calling into on a recycled ImageView replaces that view's earlier request, so fast scrolling
     * does not leave a stale picture.
     */
    void loadImage(int id, ImageView icon) {
        Glide.with(context).load(Integer.valueOf(id)).
                thumbnail(0.1F).
                fitCenter().
                crossFade().
                placeholder(R.drawable.no_image).
                error(R.drawable.no_image).
                into(icon);
    }


    /**
     * Caches a cell's child views so getView can reach them through the tag instead of looking
     * them up again.
     */
    public class Holder {
        CustomSquareFrameLayout root;
        CustomSquareImageView thumbnail;
    }
}
