/*
 * Shows the user's saved frames, read from FrameDatabase under the "USER" key, in a grid backed by
 * UserFrameAdapter, with an instruction layout visible when the list is empty. A tap opens
 * CreatePictureActivity with loadUserFrame true. A long press opens a dialog to open, delete or
 * cancel. The adapter wraps the frames list itself, so removing through the adapter also shrinks
 * frames. onCreateView must run before reloadFrames or setInstructionVisible, since both use the
 * views and list it sets up.
 */
package unnamed;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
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

import com.valvitix.babypics.CreatePictureActivity;
import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

import java.io.File;
import java.util.ArrayList;

public class UserFramesFragment extends Fragment {

    private GridView gridView;
    private UserFrameAdapter adapter;
    private Typeface typeface;
    private ArrayList<FrameItem> frames ;
    private RelativeLayout instructionLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The font is applied to the instruction text and to each button of the options dialog.
        typeface= Typeface.createFromAsset(getActivity().getAssets(),"Daiichi.ttf");
        View root = inflater.inflate(R.layout.fragment_my_frame, container, false);
        FrameDatabase db = FrameDatabase.getInstance(getActivity());
        frames = db.getFrames("USER");
        db.close();
        instructionLayout=(RelativeLayout) root.findViewById(R.id.inst_rel);

        if (frames.size()==0){
            instructionLayout.setVisibility(View.VISIBLE);
        }else {
            instructionLayout.setVisibility(View.GONE);
        }


        gridView = (GridView) root.findViewById(R.id.gridview);

        adapter = new UserFrameAdapter(getActivity(), frames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new UserFrameClickListener());
        gridView.setOnItemLongClickListener(new UserFrameLongClickListener());
        ((TextView)root.findViewById(R.id.create_instr)).setTypeface(typeface, Typeface.BOLD);
        return root;
    }
    class UserFrameLongClickListener implements AdapterView.OnItemLongClickListener{

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            showOptionsDialog(position, view);
            // Returning true consumes the long press, so the grid does not also fire the click
            // listener for it.
            return true;
        }
    }
    /**
     * index is the grid position at the long press and view is the pressed cell. Both are captured
     * by the button handlers and read only when a button is tapped.
     */
    private void showOptionsDialog(final int index, final View view) {
        final Dialog dialog = new Dialog(getActivity());

        // requestFeature has to come before setContentView, because the platform throws if a
        // window feature is requested after content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.options_dialog);

        TextView open=(TextView) dialog.findViewById(R.id.open);
        open.setTypeface(typeface, Typeface.BOLD);
        open.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(getActivity(), CreatePictureActivity.class);
                        CustomSquareImageView thumbnailImageView=(CustomSquareImageView)view.findViewById(R.id.thumbnail_image);
                        int[] screenLocation = new int[2];
                        thumbnailImageView.getLocationOnScreen(screenLocation);
                        // These are the same extras as a plain tap, so opening from the dialog and
                        // tapping the cell start the editor alike.
                        i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                                .putExtra("width", thumbnailImageView.getWidth())
                                .putExtra("height", thumbnailImageView.getHeight()).putExtra("loadUserFrame", true).putExtra("index", index)
                                .putExtra("openingAnim", true);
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
                        // The item is fetched by the captured index before anything changes, so
                        // the same object is both deleted by id and removed from the adapter.
                        final FrameItem item = frames.get(index);
                        FrameDatabase db=FrameDatabase.getInstance(getActivity());
                        // Files are touched only after the row is deleted. If the row delete
                        // fails, the files and the grid stay as they were.
                        boolean deleted = db.deleteFrame(item.getId());
                        db.close();
                        if(deleted){
                            Toast.makeText(getActivity(),getResources().getString(R.string.deleted),Toast.LENGTH_SHORT).show();
                            // The row is gone, so the item leaves the grid. Each file is deleted
                            // on its own; a missing one is simply skipped.
                            deleteFrameFile(Uri.parse(item.getThumbnailUri()));
                            deleteFrameFile(Uri.parse(item.getImageUri()));
                            // adapter.remove also takes the item out of frames, since the adapter
                            // wraps that list, so the size check below sees the new count. For
                            // example, deleting the only frame leaves 0 and shows the
                            // instructions.
                            adapter.remove(item);
                            adapter.notifyDataSetChanged();
                            if (frames.size()==0){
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
        cancel.setTypeface(typeface, Typeface.BOLD);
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
     * Returns false with no broadcast when the file is absent; otherwise it returns the result of
     * delete. The media scanner broadcast is sent once the file existed, whether or not the delete
     * worked.
     */
    private boolean deleteFrameFile(Uri uri) {
        File file=new File(uri.getPath());
        if(!file.exists()){
            return false;
        }
        boolean res=file.delete();
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return res;
    }
    class UserFrameClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent i = new Intent(getActivity(), CreatePictureActivity.class);
            CustomSquareImageView thumbnailImageView=(CustomSquareImageView)view.findViewById(R.id.thumbnail_image);
            // Set the bounds on the new Activity
            int[] screenLocation = new int[2];
            thumbnailImageView.getLocationOnScreen(screenLocation);
            i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                    .putExtra("width", thumbnailImageView.getWidth())
                    .putExtra("height", thumbnailImageView.getHeight()).putExtra("loadUserFrame", true).putExtra("index", position )
                    .putExtra("openingAnim", true);

            startActivity(i);
        }
    }
    /**
     * Rereads the USER frames and replaces the adapter field with one over the new list, so later
     * deletes act on that list. The click listeners set in onCreateView stay on the grid.
     */
    public  void reloadFrames(){
        FrameDatabase db = FrameDatabase.getInstance(getActivity());
        frames = db.getFrames("USER");
        db.close();
        if (frames.size()==0){
            instructionLayout.setVisibility(View.VISIBLE);
        }else {
            instructionLayout.setVisibility(View.GONE);
        }
        adapter = new UserFrameAdapter(getActivity(), frames);
        gridView.setAdapter(adapter);
        Log.i("testing", "Frame Updated");
    }

    /**
     * Acts only when the list is empty. With frames present, the layout keeps the state the last
     * load or delete set. For example, empty frames with isVisible false hides the instructions.
     */
    public void setInstructionVisible(boolean isVisible){

        if (frames.size()==0){
            Log.i("testing", "Frame  LAy Updated");
            if (isVisible){
                instructionLayout.setVisibility(View.VISIBLE);
            }else {
                instructionLayout.setVisibility(View.GONE);
            }
        }
    }
}
