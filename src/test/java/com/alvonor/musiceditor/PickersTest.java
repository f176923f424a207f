/*
 * Drives the song and video picker screens through the AppTest harness. Each test seeds MediaStore
 * with songs or a generated clip and launches a picker with an "audioCommand" extra. It lays out
 * the picker's list so rows exist, taps rows or buttons, and then checks the next started intent,
 * the snackbar or the latest toast. The helpers build on each other: picker chooses the screen,
 * list gives it a size, tap clicks a row and idles the looper, and pick and browse feed a
 * document-picker result back through the chooser.
 */
package com.alvonor.musiceditor;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.Activity.MergeAudioEditorActivity;
import com.alvonor.musiceditor.Activity.PickerMusicActivity;
import com.alvonor.musiceditor.Activity.PickerVideoActivity;
import com.alvonor.musiceditor.Activity.ReverseAudioEditorActivity;
import com.alvonor.musiceditor.Activity.VideoConverterEditorActivity;
import com.alvonor.musiceditor.Activity.VideoPlayerActivity;
import com.alvonor.musiceditor.model.Song;
import com.alvonor.musiceditor.model.Video;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The song and video pickers: their lists, selections, the document picker and the screens they open. */
public class PickersTest extends AppTest {

    /**
     * Command 4 selects the video picker and any other number the music picker, with the same
     * number passed as "audioCommand"; for example picker(9) opens PickerMusicActivity, whose rows
     * these tests show leading to the reverse editor, while 2 leads to merge and 5 to mix.
     */
    private Activity picker(int command) {
        Class<? extends Activity> screen = command == 4 ? PickerVideoActivity.class : PickerMusicActivity.class;
        return launch(screen, new Intent(app, screen).putExtra("audioCommand", command));
    }

    private static RecyclerView list(Activity picker, int id) {
        RecyclerView rv = picker.findViewById(id);
        // Without a measure and layout pass the RecyclerView binds no rows, so
        // findViewHolderForAdapterPosition would return null and tap would throw; the fixed
        // 1080x1920 size is large enough for every row these tests seed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static void tap(RecyclerView rv, int row) {
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        // Idling runs the work the click posted, such as starting the editor or showing a
        // snackbar, before the caller asserts on it.
        idle();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String snackbar(Activity activity) {
        // Reads the Material snackbar's text view from the activity, so it only works while a
        // snackbar is on screen; with none shown the lookup is null and getText throws.
        return shown(activity, com.google.android.material.R.id.snackbar_text);
    }

    /** The All tab lists MediaStore's songs and a tapped row opens its command's editor with that song. */
    @Test
    public void songRowOpensItsEditor() {
        addSong("a.mp3", 2);
        Song song = addSong("b.mp3", 3);
        Activity picker = picker(9);
        RecyclerView rv = list(picker, R.id.rvAllSong);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 is expected to be song b, because the editor's "audio" extra must carry b's title;
        // a command-9 pick also finishes the picker.
        tap(rv, 1);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(ReverseAudioEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(song.title, ((Song) editor.getParcelableExtra("audio")).title);
        assertTrue(picker.isFinishing());
    }

    /** Merge: two tapped rows show "Next (2)" and Next opens the merge editor with both songs. */
    @Test
    public void mergeNextOpensEditorWithSelection() {
        addSong("a.mp3", 2);
        addSong("b.mp3", 3);
        Activity picker = picker(2);
        RecyclerView rv = list(picker, R.id.rvAllSong);
        tap(rv, 1);
        tap(rv, 0);
        // The label counts the selected rows, so two taps give "Next (2)".
        assertEquals("Next (2)", shown(picker, R.id.txtNextCount));
        click(picker, R.id.btn_next);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(MergeAudioEditorActivity.class.getName(), editor.getComponent().getClassName());
        List<Song> songs = editor.getParcelableArrayListExtra("songList");
        assertEquals(2, songs.size());
        // The list keeps the order of the taps: the row tapped first, whose path ends in 3-b.mp3,
        // comes first.
        assertTrue(songs.get(0).getPath().endsWith("3-b.mp3"));
    }

    /** Merge refuses no songs at all and one song, and untapping clears the count; mix refuses a third song. */
    @Test
    public void selectionRules() {
        // No songs have been added yet, so the list is empty and Next can only answer with the
        // no_audio_selected snackbar.
        Activity none = picker(2);
        click(none, R.id.btn_next);
        assertEquals(none.getString(R.string.no_audio_selected), snackbar(none));

        addSong("a.mp3", 2);
        addSong("b.mp3", 3);
        addSong("c.mp3", 4);
        Activity merge = picker(2);
        RecyclerView rv = list(merge, R.id.rvAllSong);
        tap(rv, 0);
        // One selected song is too few to merge, so Next starts nothing and shows the merge
        // warning instead.
        click(merge, R.id.btn_next);
        assertNull(shadowOf(merge).getNextStartedActivity());
        assertEquals(merge.getString(R.string.merge_audio_warning_msg), snackbar(merge));
        // A second tap on a selected row deselects it, and the label falls back to plain "Next"
        // once the count reaches zero.
        tap(rv, 0);
        assertEquals("Next", shown(merge, R.id.txtNextCount));

        // Mix (command 5) allows at most two songs: the third tap is refused, the count stays at 2
        // and the mix warning appears.
        Activity mix = picker(5);
        rv = list(mix, R.id.rvAllSong);
        tap(rv, 0);
        tap(rv, 1);
        tap(rv, 2);
        assertEquals("Next (2)", shown(mix, R.id.txtNextCount));
        assertEquals(mix.getString(R.string.mix_audio_warning_msg), snackbar(mix));
    }

    /**
     * Clicks Browse, requires the started intent to be a chooser, and answers that chooser with
     * RESULT_OK; addFlags changes the caller's intent in place, adding the read-URI grant to it.
     */
    private static void pick(Activity picker, Intent picked) {
        click(picker, R.id.btnBrowser);
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(picker).receiveResult(chooser, Activity.RESULT_OK, picked.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    /**
     * Passes the picked intent on and then takes the screen that follows from AppTest's
     * nextScreen.
     */
    private Intent browse(Activity picker, Intent picked) {
        pick(picker, picked);
        return nextScreen(picker);
    }

    /** Browse: a picked document opens the editor with it; several open the merge editor; one is too few to mix. */
    @Test
    public void browsedDocumentsOpenTheEditor() {
        Song a = addSong("a.mp3", 2);
        Song b = addSong("b.mp3", 3);
        // A single document arrives as the result's data URI, not as clip data.
        Intent editor = browse(picker(9), new Intent().setData(Uri.parse(a.getUri())));
        assertEquals(ReverseAudioEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(a.getPath(), ((Song) editor.getParcelableExtra("audio")).getPath());

        // Several documents arrive as ClipData: the first item is made with an empty label and the
        // second is added to it.
        ClipData both = ClipData.newRawUri("", Uri.parse(a.getUri()));
        both.addItem(new ClipData.Item(Uri.parse(b.getUri())));
        Intent picked = new Intent();
        picked.setClipData(both);
        editor = browse(picker(2), picked);
        assertEquals(MergeAudioEditorActivity.class.getName(), editor.getComponent().getClassName());
        List<Song> songs = editor.getParcelableArrayListExtra("songList");
        // The documents keep their clip order, so the second clip item becomes the second song in
        // the list.
        assertEquals(b.getPath(), songs.get(1).getPath());

        Activity mix = picker(5);
        // Unlike pick, this path sends the result without the read-URI grant flag and idles on its
        // own, because one document must fail the mix picker's two-song rule before any editor
        // opens.
        click(mix, R.id.btnBrowser);
        Intent one = new Intent();
        one.setClipData(ClipData.newRawUri("", Uri.parse(a.getUri())));
        shadowOf(mix).receiveResult(shadowOf(mix).getNextStartedActivity(), Activity.RESULT_OK, one);
        idle();
        assertEquals(mix.getString(R.string.mix_audio_warning_msg1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mix).getNextStartedActivity());
    }

    /** Browse: a document whose path lookup fails (a media document id without its type) is refused with a message. */
    @Test
    public void browsedDocumentThatCannotBeLookedUpIsRefused() {
        // Builds a URI in the media documents authority whose id "12" the picker's path lookup
        // cannot resolve.
        Uri odd = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "12");
        ClipData both = ClipData.newRawUri("", Uri.parse(addSong("a.mp3", 2).getUri()));
        both.addItem(new ClipData.Item(odd));
        Intent several = new Intent();
        several.setClipData(both);
        // The pickers are paired with results by index: reverse (9) and video (4) each get the
        // unresolvable document alone, while merge (2) gets it behind one valid song.
        Activity[] pickers = {picker(9), picker(2), picker(4)};
        Intent[] picked = {new Intent().setData(odd), several, new Intent().setData(odd)};
        for (int i = 0; i < pickers.length; i++) {
            // Taking the toast count before the pick lets waitUntil wait for a new toast rather
            // than match one shown by an earlier round.
            int toasts = ShadowToast.shownToastCount();
            pick(pickers[i], picked[i]);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            assertEquals("Something went wrong, Please Try Again.!", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(pickers[i]).getNextStartedActivity());
            // The refusal leaves the picker open, so the user can pick again.
            assertFalse(pickers[i].isFinishing());
        }
    }

    /** The video picker lists MediaStore's videos; play opens the player, a row the converter. */
    @Test
    public void videoPickerPlaysOrConverts() {
        File clip = new File(System.getProperty("java.io.tmpdir"), "musiceditor-test-media/clip.mp4");
        clip.getParentFile().mkdirs();
        // Creates a 2-second 64x64 MPEG-4 clip with AAC sound by starting an ffmpeg process, so
        // the test needs an ffmpeg executable that run can start; -shortest ends the file at the
        // shorter of the two streams.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=10",
                "-f", "lavfi", "-i", "sine=duration=2", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", clip.getPath());
        addMedia(clip, Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Activity picker = picker(4);
        RecyclerView rv = list(picker, R.id.rvAllVideo);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The play button inside the row opens the player and leaves the picker open, whereas a
        // tap on the row itself opens the converter.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnVplay).performClick();
        Intent player = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("clip", ((Video) player.getParcelableExtra("video")).title);
        assertFalse(picker.isFinishing());
        tap(rv, 0);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(VideoConverterEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The converter gets the path MediaStore holds, which lies in the Movies folder where
        // addMedia placed the clip.
        assertTrue(((Video) editor.getParcelableExtra("video")).getData().endsWith("Movies/clip.mp4"));
    }
}
