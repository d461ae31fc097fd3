/*
 * Binds user-saved frames to grid cells. Each item's image string is parsed as a Uri whose path
 * names a file holding one serialized FrameImageData, and its data bytes are decoded into the
 * thumbnail bitmap. A view holder kept in each reused cell's tag caches the Uri last shown. The
 * file is therefore read and decoded only when the cell moves to a different item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.valvitix.babypics.CustomSquareFrameLayout;
import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public class UserFrameAdapter extends ArrayAdapter<FrameItem> {
    Context context;
    public UserFrameAdapter(Context context,List<FrameItem> list) {
        super(context,0, list);
        this.context=context;
    }
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {


        UserFrameViewHolder holder;

        if(convertView==null){

            convertView=LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail,null);
            holder=new UserFrameViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder= (UserFrameViewHolder) convertView.getTag();
        }

        Uri frameUri = Uri.parse(getItem(position).getImageUri());
        if(holder.frameRoot instanceof FrameLayout){
        }

        // A null cached Uri means a fresh cell. An equal one means the bitmap already shown
        // belongs to this item.
        if(holder.imageUri==null || !holder.imageUri.equals(frameUri)) {

            holder.imageUri = frameUri;
            // loadFrameData returns null on any read or class error, which leaves the image
            // empty.
            FrameImageData imageData=this.loadFrameData(frameUri.getPath());
            Bitmap bitmap = null;
            if (imageData != null) {
                ByteArrayInputStream stream = new ByteArrayInputStream(imageData.data);
                // decodeStream yields null for bytes it cannot decode, which also leaves the image
                // empty.
                bitmap = BitmapFactory.decodeStream(stream);
            }
            // Set even when null, so a recycled cell drops the bitmap of the item it showed
            // before.
            holder.thumbnailImage.setImageBitmap(bitmap);
        }
        return convertView;
    }
    /**
     * Takes a filesystem path, not a Uri string. Reads a single object with Java serialization and
     * casts it; a missing file, a read error or an unknown class is printed and yields null.
     */
    private FrameImageData loadFrameData(String frameUri){
		FileInputStream fileStream = null;
		try {
			fileStream = new FileInputStream(new File(frameUri));
			ObjectInputStream ois = new ObjectInputStream(fileStream);
			return (FrameImageData) ois.readObject();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			// Closing the file stream releases the descriptor on success and on error.
			ImageUtils.closeQuietly(fileStream);
		}
		return null;
    }
    /**
     * Lives in the cell's tag for as long as the cell is reused, so imageUri describes what that
     * cell currently shows.
     */
    class UserFrameViewHolder{
         CustomSquareImageView thumbnailImage;
         Uri imageUri;
         CustomSquareFrameLayout frameRoot;

        public UserFrameViewHolder(View itemView){
        	frameRoot = (CustomSquareFrameLayout) itemView.findViewById(R.id.root);
            thumbnailImage = (CustomSquareImageView) itemView.findViewById(R.id.thumbnail_image);

        }
    }



}
