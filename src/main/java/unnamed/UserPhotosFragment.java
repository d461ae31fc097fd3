/*
 * Shows the image files found directly in the "Baby Pics" folder under the public DCIM directory,
 * newest first, in a grid backed by PhotoAdapter. An instruction layout is visible when none are
 * found. A tap starts ShareActivity with the thumbnail's screen bounds and the file path, and a
 * long press opens a dialog to open, delete or cancel. reloadPhotos rescans the folder and
 * replaces both list and adapter. onCreateView must run first, since the other methods use the
 * grid, layout and list it sets.
 */
package unnamed;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;
import com.valvitix.babypics.ShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserPhotosFragment extends Fragment {


    private GridView gridView;
    private PhotoAdapter adapter;
    private Typeface typeface;
    private ArrayList<Uri> photos;
    private RelativeLayout instructionLayout;
    /**
     * Matched with endsWith on the absolute path, which is case-sensitive, so only these exact
     * spellings count; a name ending in "Jpg" is skipped.
     */
    String[] extensions = new String[]{"jpg","png","jpeg","JPG","PNG","JPEG"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        typeface= Typeface.createFromAsset(getActivity().getAssets(),"Daiichi.ttf");
        View root = inflater.inflate(R.layout.fragment_my_frame, container, false);

        gridView = (GridView) root.findViewById(R.id.gridview);

        photos = loadPhotos();
        adapter = new PhotoAdapter(getActivity(), photos);
        instructionLayout=(RelativeLayout) root.findViewById(R.id.inst_rel);
        if (photos.size()==0){
            instructionLayout.setVisibility(View.VISIBLE);
        }else {
            instructionLayout.setVisibility(View.GONE);
        }

        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoClickListener());
        gridView.setOnItemLongClickListener(new PhotoLongClickListener());
        TextView textView=(TextView) root.findViewById(R.id.create_instr);
        textView.setTypeface(typeface,Typeface.BOLD);
        return root;
    }
    /**
     * Scans the folder once, without entering subfolders, and returns Uris ordered by
     * last-modified time, newest first. A missing folder gives an empty list.
     */
    private ArrayList<Uri> loadPhotos() {

        ArrayList<Uri> uriArray=new ArrayList<>();
        // Keyed by last-modified time; files with the same timestamp share one entry.
        HashMap<Long, ArrayList<Uri>> map=new HashMap<Long, ArrayList<Uri>>();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/Baby Pics");
        if (file.isDirectory())
        {
            File[] listFile = file.listFiles();
            // listFiles returns null on an I/O error, which is treated like an empty folder.
            if(listFile!=null&&listFile.length>0)
            for (File items : listFile){
                if(!items.isDirectory()){
                    for (String extension: extensions ){
                        // A name ends with at most one of the extensions, so each file is added
                        // once.
                        if(items.getAbsolutePath().endsWith(extension)){
                            // Creating the bucket on first use lets several files with one
                            // timestamp all be kept.
                            if (!map.containsKey(items.lastModified())) {
                                map.put(items.lastModified(), new ArrayList<Uri>());
                            }
                            map.get(items.lastModified()).add(Uri.fromFile(items));
                        }
                    }
                }
            }
        }
        // newest first
        List<Long> keys=new ArrayList(map.keySet());
        // Keys sort ascending and the loop walks them from the end, so files stamped 100, 300 and
        // 200 come out as 300, 200, 100. Files sharing a stamp keep the order listFiles gave them.
        Collections.sort(keys);
        for (int i =keys.size()-1;i>=0;i--){
            uriArray.addAll(map.get(keys.get(i)));
        }

        return uriArray;

    }
    /**
     * uri and index are both captured from the long press. Open reads the path through
     * photos.get(index), while delete acts on uri.
     */
    private void showPhotoOptions(final Uri uri, final View view, final int index) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);

        TextView open=(TextView) dialog.findViewById(R.id.open);
        open.setTypeface(typeface, Typeface.BOLD);
        open.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), ShareActivity.class);
                        CustomSquareImageView customSquareImageView =(CustomSquareImageView)view.findViewById(R.id.thumbnail_image);
                        int[] screenLocation = new int[2];
                        customSquareImageView.getLocationOnScreen(screenLocation);
                        // These are the same extras as a plain tap, with the path of the photo at
                        // the captured index.
                        i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                                .putExtra("width", customSquareImageView.getWidth())
                                .putExtra("height", customSquareImageView.getHeight())
                                .putExtra("openingAnim", true).putExtra("path",photos.get(index).getPath());
                        startActivity(i);
                        dialog.dismiss();
                    }
                }
        );
        TextView delete=(TextView) dialog.findViewById(R.id.delete);
        delete.setTypeface(typeface, Typeface.BOLD);
        delete.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // deletePhoto shows its own success toast, so only the failure toast is
                        // shown here. A missing file also counts as failure.
                        if(deletePhoto(uri)){
                            // The grid is updated only after the file is gone.
                            adapter.remove(uri);
                            adapter.notifyDataSetChanged();
                            if (photos.size()==0){
                                instructionLayout.setVisibility(View.VISIBLE);
                            }else {
                                instructionLayout.setVisibility(View.GONE);
                            }
                        }else {
                            Toast.makeText(getActivity(),getResources().getString(R.string.del_error_toast),Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                }
        );
        TextView cancel=(TextView) dialog.findViewById(R.id.cancel);
        cancel.setTypeface(typeface,Typeface.BOLD);
        cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {dialog.dismiss();}
                }
        );
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogAnimation_;
        dialog.show();

    }
    /**
     * The "deleted" toast is shown only when the delete succeeded.
     */
    private boolean deletePhoto(Uri uri) {
        // A missing file returns false with no broadcast or toast. Otherwise the media scanner is
        // told about the path whether or not delete worked.
        File file=new File(uri.getPath());
        if(!file.exists()){
            return false;
        }
        boolean res=file.delete();
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        if (res) {
            Toast.makeText(getActivity(),getResources().getString(R.string.deleted),Toast.LENGTH_SHORT).show();
        }
        return res;
    }

    class PhotoClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent i = new Intent(getActivity(), ShareActivity.class);
            CustomSquareImageView customSquareImageView =(CustomSquareImageView)view.findViewById(R.id.thumbnail_image);

            // Set the bounds on the new Activity
            int[] screenLocation = new int[2];
            customSquareImageView.getLocationOnScreen(screenLocation);
            // The path comes from photos at the tapped position, so the list order must match the
            // grid order.
            i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                    .putExtra("width", customSquareImageView.getWidth())
                    .putExtra("height", customSquareImageView.getHeight())
                    .putExtra("path",photos.get(position).getPath())
                    .putExtra("openingAnim", true);
            startActivity(i);
        }
    }
    class PhotoLongClickListener implements AdapterView.OnItemLongClickListener{

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            showPhotoOptions(photos.get(position), view, position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
    /**
     * Rescans the folder and swaps in a new adapter over the new list. The listeners and the
     * delete handler, which read the photos field, then see the fresh list.
     */
    public  void reloadPhotos(){
        photos = loadPhotos();
        adapter = new PhotoAdapter(getActivity(), photos);
        gridView.setAdapter(adapter);
        if (photos.size()==0){
            instructionLayout.setVisibility(View.VISIBLE);
        }else {
            instructionLayout.setVisibility(View.GONE);
        }
        Log.i("testing", "Picture Updated");
    }
    /**
     * Changes the layout only while no photos are loaded. Otherwise it is left as the last load or
     * delete set it.
     */
    public void setInstructionVisible(boolean isVisible){
        if (photos.size()==0){
            Log.i("testing", "Picture  LAy Updated");
            if (isVisible){
                instructionLayout.setVisibility(View.VISIBLE);
            }else {
                instructionLayout.setVisibility(View.GONE);
            }
        }

    }
}
