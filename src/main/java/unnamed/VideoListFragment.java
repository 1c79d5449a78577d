/*
 * Lists the video files found in the app's video folder and, on a tap, shows a popup near the
 * tapped row offering delete, play and share for that path. Delete asks for confirmation, removes
 * the path from the list, deletes the file, rescans the path in the media store and refreshes the
 * adapter. Play hands the file to any app that views video; share first scans the file and sends
 * the URI the scan returns through a chooser.
 */
package unnamed;

import Utility.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import videomedia.vvidslideshowmaker.R;

public class VideoListFragment extends Fragment
{
    private VideoListAdapter adapter;
    public ArrayList<String> videoPaths;
    private ListView listView;
    private TextView emptyText;


    void playVideo(String videoPath)
    {
        // setDataAndType sets the data again along with the type, so the video MIME type goes with
        // the file URI.
        Intent videoIntent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(
                videoPath)));
        videoIntent.setDataAndType(Uri.fromFile(new File(videoPath)), "video/*");
        startActivity(videoIntent);

    }

    /**
     * Shows a Yes or No dialog; the tap on Yes does the removal, so this method returns before
     * anything is deleted.
     */
    public void confirmDelete(final String path)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());


        alertDialogBuilder.setMessage("Are you sure to delete ?");
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        System.out.println("DD-"+path);
                        // A path whose file is already gone is left in the list untouched.
                        if (new File(path).exists()) {
                            // Removed by value, so the first entry equal to the path leaves the
                            // list.
                            videoPaths.remove(path);
                            new File(path).delete();
                            // The deleted path is rescanned so the media store catches up with the
                            // removal.
                            MediaScannerConnection.scanFile(
                                    getActivity(), new String[]{
                                            path}, null, null);

                            adapter.notifyDataSetChanged();
                        }

                    }
                });
        alertDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }


    void shareVideo(String path)
    {

        // Scan first so the share intent gets a content URI for the file
        MediaScannerConnection.scanFile(getActivity(),
                new String[]{(path)}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        // Runs when the scan finishes, not on the caller's stack. uri is null when
                        // the scan fails, and the share then carries no stream. A screen left in
                        // the meantime shares nothing.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent shareIntent = new Intent(
                                Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        shareIntent.addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                        activity.startActivity(Intent.createChooser(
                                shareIntent, "Video Editor"));
                    }
                });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up in onViewCreated, after this inflation.
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    int selectedPosition;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyText=(TextView)view.findViewById(R.id.txtNovideo);
        listView=(ListView)view.findViewById(R.id.listMyVideo);

        videoPaths = new ArrayList<>();
        videoPaths.clear();

        // The list is read once per view creation; files added later show only when the view is
        // created again.
        videoPaths = Utils.listAllVideo(AppFolders.videoFolder);


        // With no videos no adapter is set and only the empty message shows.
        if (videoPaths.size()>0){
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            adapter = new VideoListAdapter(getActivity(), videoPaths);
            listView.setAdapter(adapter);
        }else {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                selectedPosition=position;

                int[] locOnScreen = new int[2];
                // The row's screen position is read so the popup can open near it.
                view.getLocationOnScreen(locOnScreen);
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popUpView = inflater.inflate(R.layout.layout_more_option,null,false);

                final PopupWindow popUp = new PopupWindow(popUpView,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        false);
                popUp.setTouchable(true);
                popUp.setFocusable(true);
                popUp.setOutsideTouchable(true);

                // With Gravity.CENTER the x and y act as offsets from the screen's centre, so the
                // popup is shifted by the row's screen coordinates.
                popUp.showAtLocation(view, Gravity.CENTER,locOnScreen[0], locOnScreen[1]);

                popUpView.findViewById(R.id.llDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // position was captured when the row was tapped, so each action uses the
                        // path in that slot.
                        confirmDelete(videoPaths.get(position));
                        popUp.dismiss();
                    }
                });
                popUpView.findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        playVideo(videoPaths.get(position));
                        popUp.dismiss();
                    }
                });
                popUpView.findViewById(R.id.llShare).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        shareVideo(videoPaths.get(position));
                        popUp.dismiss();
                    }
                });
            }
        });
    }
}
