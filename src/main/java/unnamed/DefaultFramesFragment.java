/*
 * Shows the built-in frames, read from FrameDatabase under the "DEFAULT" key, in a grid backed by
 * DefaultFrameAdapter. An instruction layout is visible only when that list is empty. Tapping a
 * cell starts CreatePictureActivity and passes it the tapped thumbnail's on-screen bounds, the
 * position, and loadUserFrame set to false.
 */
package unnamed;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valvitix.babypics.CreatePictureActivity;
import com.valvitix.babypics.CustomSquareImageView;
import com.valvitix.babypics.R;

import java.util.ArrayList;

public class DefaultFramesFragment extends Fragment {
    private GridView gridView;
    private DefaultFrameAdapter adapter;
    private Typeface typeface;

    private ArrayList<FrameItem> frames ;
    private RelativeLayout instructionLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        typeface= Typeface.createFromAsset(getActivity().getAssets(),"Daiichi.ttf");
        View root = inflater.inflate(R.layout.fragment_my_frame, container, false);
        FrameDatabase db = FrameDatabase.getInstance(getActivity());
        frames = db.getFrames("DEFAULT");
        // The database is closed right after the read, and the returned list is used afterwards by
        // the adapter.
        db.close();

        instructionLayout=(RelativeLayout) root.findViewById(R.id.inst_rel);

        if (frames.size()==0){
            instructionLayout.setVisibility(View.VISIBLE);
        }else {
            instructionLayout.setVisibility(View.GONE);
        }


        gridView = (GridView) root.findViewById(R.id.gridview);

        // Adapter positions follow the list order, and the click listener passes that position on
        // as the index.
        adapter = new DefaultFrameAdapter(getActivity(), frames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new DefaultFrameClickListener());

        return root;
    }

    class DefaultFrameClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent i = new Intent(getActivity(), CreatePictureActivity.class);

            CustomSquareImageView thumbnailImageView=(CustomSquareImageView)view.findViewById(R.id.thumbnail_image);
            // Set the bounds on the new Activity
            int[] screenLocation = new int[2];
            // getLocationOnScreen fills index 0 with the x and index 1 with the y of the view's
            // top-left corner, in screen pixels.
            thumbnailImageView.getLocationOnScreen(screenLocation);

            // Position 0 is the button cell. It sends the same extras as the thumbnail cells, so
            // only the index value tells them apart.
            if(position!=0) {
                i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                        .putExtra("width", thumbnailImageView.getWidth())
                        .putExtra("height", thumbnailImageView.getHeight()).putExtra("loadUserFrame", false).putExtra("index", position)
                        .putExtra("openingAnim", true);
            }else {
                i.putExtra("left", screenLocation[0]).putExtra("top", screenLocation[1])
                        .putExtra("width", thumbnailImageView.getWidth())
                        .putExtra("height", thumbnailImageView.getHeight()).putExtra("loadUserFrame", false).putExtra("index",position )
                        .putExtra("openingAnim", true);
            }
            startActivity(i);
        }
    }
}
