/*
 * Displays the image grid that GridAdapter builds for the name "FourteenGrid" and passes each tap
 * to the host activity. The activity is cast to GridSelectionListener when the view is created, so
 * a host that does not implement it throws ClassCastException there.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valvitix.babypics.R;

public class FourteenGridFragment extends Fragment {
    GridView gridView;
    GridSelectionListener listener;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_frag, container, false);
        // The name must equal one that GridAdapter compares against; any other name makes getCount
        // return 0 and leaves the grid empty.
        GridAdapter adapter = new GridAdapter(getActivity() , "FourteenGrid");
        listener = ((GridSelectionListener) getActivity());
        gridView = ((GridView) rootView.findViewById(R.id.grid));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ItemClickListener());
        return rootView;
    }


    class ItemClickListener implements AdapterView.OnItemClickListener {
        public ItemClickListener() {
        }


        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Sends the tapped index with 14 as the grid number; the id argument is always 0 and
            // is ignored.
            listener.onItemSelected(position, 14);

        }
    }
}
