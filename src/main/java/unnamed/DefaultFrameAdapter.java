/*
 * Binds built-in frames to grid cells. Each cell is inflated once and then reused, with a view
 * holder stored in its tag. Position 0 shows a button in place of the thumbnail, and every other
 * position shows the thumbnail. The bitmap comes from a raw resource whose name is the item's
 * image string. It is decoded only when the holder's cached Uri differs from the item's, so
 * rebinding a cell to the same item skips the decode.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

import java.io.InputStream;
import java.util.List;

public class DefaultFrameAdapter extends ArrayAdapter<FrameItem> {
    Context context;
    public DefaultFrameAdapter(Context context,List<FrameItem> list) {
        super(context,0, list);
        this.context=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        DefaultFrameViewHolder holder;

        if(convertView==null){

            convertView=LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail,null);
            holder=new DefaultFrameViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (DefaultFrameViewHolder) convertView.getTag();
        }

        // Visibility is set on every bind, because a recycled cell may last have shown the other
        // kind of position.
        if(position!=0) {
            holder.thumbnailImage.setVisibility(View.VISIBLE);
            holder.frameButton.setVisibility(View.GONE);
        }else {
            holder.thumbnailImage.setVisibility(View.GONE);
            holder.frameButton.setVisibility(View.VISIBLE);
        }
        FrameItem item=getItem(position);
        Uri frameUri = Uri.parse(item.getImageUri());

        if(holder.imageUri==null || !holder.imageUri.equals(frameUri)) {
            // The Uri is cached before decoding, so if the decode fails, the same item is not
            // retried when the cell is rebound.
            holder.imageUri = frameUri;
            Bitmap bmap = null;
            try{
                // getIdentifier returns 0 when no raw resource has that name. openRawResource then
                // throws, and the catch below only logs it.
                int id = context.getResources().getIdentifier(item.getImageUri(), "raw", context.getPackageName());
                InputStream is = context.getResources().openRawResource(id);
                bmap = BitmapFactory.decodeStream(is);
                is.close();
                holder.thumbnailImage.setImageBitmap(bmap);
            } catch (Exception ex) {
                Log.i("error is", ex.getMessage() + " ," + ( position));
            }
        }
        return convertView;
    }
    class DefaultFrameViewHolder{
         CustomSquareImageView thumbnailImage;
         Uri imageUri;
         RelativeLayout frameButton;

        public DefaultFrameViewHolder(View itemView){
            thumbnailImage = (CustomSquareImageView) itemView.findViewById(R.id.thumbnail_image);
            frameButton=(RelativeLayout) itemView.findViewById(R.id.btn_cFrame);

        }
    }
}
