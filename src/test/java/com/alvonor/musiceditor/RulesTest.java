/*
 * Fixes the rules the editors depend on. It covers AppConstants' time, size and folder text, the
 * MusicPlayer and MixMusicPlayer arithmetic, the mix player's choice of song, the mix and
 * remove-part previews, and MergeSongAdapter's list edits. Players are Robolectric
 * ShadowMediaPlayer instances given fixed durations, so their timing is not read from real audio.
 * The editor tests reach private fields by name through ReflectionHelpers, so renaming those
 * fields breaks them.
 */
package com.alvonor.musiceditor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.musiceditor.Activity.MergeAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MixAudioEditorActivity;
import com.alvonor.musiceditor.Activity.RemoveAudioPartEditorActivity;
import com.alvonor.musiceditor.Adapter.MergeSongAdapter;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.Utility.MixMusicPlayer;
import com.alvonor.musiceditor.Utility.MusicPlayer;
import com.alvonor.musiceditor.model.Song;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the jobs rest on: time, size and folder text, player arithmetic, the remove-part seek and the merge list. */
public class RulesTest extends AppTest {

    @Test
    public void timeFormats() {
        // The milliseconds are dropped, not rounded: 90999 gives 90 s, which is "01:30"; from one
        // hour on, an hours field is added.
        assertEquals("01:30", AppConstants.getTotalDuration(90999));
        assertEquals("01:02:03", AppConstants.getTotalDuration(3723000));
        // The overload that takes a Context always shows hours and milliseconds: 90500 gives 0 h,
        // 1 min, 30 s and 500 ms.
        assertEquals("00:01:30.500", AppConstants.getTotalDuration(90500, app));
        assertEquals("01:02:03.004", AppConstants.getTotalDuration(3723004, app));
        // This format leaves the leading field unpadded: 90000 gives "1:30", and 3723000 gives 1 h
        // 2 min 3 s.
        assertEquals("1:30", AppConstants.milliSecondsToTimer(90000));
        assertEquals("1:02:03", AppConstants.milliSecondsToTimer(3723000));
    }

    @Test
    public void sizesAndExtensions() {
        assertEquals("0 B", AppConstants.fileSize(0));
        // Sizes use 1024-based units with at most one decimal: 1023 stays in bytes with a grouping
        // comma, 1536/1024 gives 1.5 KB, and 1468006/1048576 ≈ 1.39999 shows as 1.4 MB.
        assertEquals("1,023 B", AppConstants.fileSize(1023));
        assertEquals("1 KB", AppConstants.fileSize(1024));
        assertEquals("1.5 KB", AppConstants.fileSize(1536));
        assertEquals("1 MB", AppConstants.fileSize(1048576));
        assertEquals("1.4 MB", AppConstants.fileSize(1468006));
        // Returns the text after the last dot, and an empty string when that dot sits in a folder
        // name rather than in the file name.
        assertEquals("mp3", AppConstants.stripExtension("a/b/song.mp3"));
        assertEquals("", AppConstants.stripExtension("a/b.c/song"));
    }

    @Test
    public void creationsFolders() throws IOException {
        // Job numbers map to folder names, and an unmapped number such as 0 falls back to "Other".
        assertEquals("Trim Audio", AppConstants.getFolderName(1));
        assertEquals("Volume Booster", AppConstants.getFolderName(13));
        assertEquals("Other", AppConstants.getFolderName(0));
        File trim = new File(Environment.getExternalStorageDirectory(), "Music/Music Editor/Trim Audio");
        assertEquals(trim.getPath(), AppConstants.getFolderNamePath(1));
        // isFileExists accepts either a folder name or a full folder path, and it looks only in
        // that one folder.
        assertFalse(AppConstants.isFileExists("Trim Audio", "a.mp3"));
        trim.mkdirs();
        new File(trim, "a.mp3").createNewFile();
        assertTrue(AppConstants.isFileExists("Trim Audio", "a.mp3"));
        assertTrue(AppConstants.isFileExists(trim.getPath(), "a.mp3"));
        assertFalse(AppConstants.isFileExists("Merge Audio", "a.mp3"));
    }

    @Test
    public void playersCountWholeSeconds() {
        MusicPlayer player = new MusicPlayer(app);
        MixMusicPlayer mix = new MixMusicPlayer(app);
        // Both players count whole seconds: 65900 and 200000 become 65 s and 200 s, and 65/200 =
        // 32.5% is cut to 32; in the same way 200500 becomes 200 s, and half of that gives 100000
        // ms.
        assertEquals(32, player.getProgressPercentage(65900, 200000));
        assertEquals(100000, player.progressToTimer(50, 200500));
        assertEquals(32, mix.getProgressPercentage(65900, 200000));
        assertEquals(100000, mix.progressToTimer(50, 200500));
    }

    /**
     * Registers a path "/"+ms with a duration of ms before preparing, so the shadow player reports
     * that length without any file behind the path.
     */
    private static MediaPlayer playerOf(int ms) throws IOException {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/" + ms), new ShadowMediaPlayer.MediaInfo(ms, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource("/" + ms);
        player.prepare();
        return player;
    }

    @Test
    public void mixFollowsTheShortestOrLongestSong() throws IOException {
        MixMusicPlayer mix = new MixMusicPlayer(app);
        // By default the mix follows the shorter song (3000 < 5000 selects mp2); "longest"
        // switches to mp1, and with both at 3000 the tie still returns mp1.
        mix.mp1 = playerOf(5000);
        mix.mp2 = playerOf(3000);
        assertSame(mix.mp2, mix.getCurrentMediaPlayer());
        mix.MusicLength = "longest";
        assertSame(mix.mp1, mix.getCurrentMediaPlayer());
        mix.mp1 = playerOf(3000);
        assertSame(mix.mp1, mix.getCurrentMediaPlayer());
    }

    /**
     * Makes a mutable ArrayList, the type putParcelableArrayListExtra needs.
     */
    private static ArrayList<Song> songs(Song... songs) {
        return new ArrayList<>(Arrays.asList(songs));
    }

    /** The mix preview stops its clock when it ends or is cancelled, plays both songs again the next time, and refuses a song it cannot open. */
    @Test
    public void mixPreviewStopsAndStartsCleanly() {
        Song a = addSong("a.mp3", 2), b = addSong("b.mp3", 3);
        MixAudioEditorActivity editor = launch(MixAudioEditorActivity.class, new Intent(app, MixAudioEditorActivity.class).putParcelableArrayListExtra("songList", songs(a, b)));
        MixMusicPlayer mix = ReflectionHelpers.getField(editor, "mixMusicPlayer");
        Runnable clock = ReflectionHelpers.getField(mix, "mUpdateTimeTask");
        click(editor, R.id.play);
        // Three seconds outlast both the 2 s and 3 s songs, so playback ends, the dialog closes
        // and the clock task is no longer queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog().isShowing());
        assertFalse(mix.mHandler.hasCallbacks(clock));

        click(editor, R.id.play);
        // Two presses of the dialog's play button bring it back to playing, and both players must
        // then be running together.
        dialog().findViewById(R.id.btnPlay).performClick();
        dialog().findViewById(R.id.btnPlay).performClick();
        assertTrue(mix.mp1.isPlaying() && mix.mp2.isPlaying());
        // Cancelling the dialog, not only finishing the songs, must also take the clock task off
        // the handler.
        dialog().cancel();
        idle();
        assertFalse(mix.mHandler.hasCallbacks(clock));

        // With b's file deleted, the player cannot open it, so play shows the generic toast and no
        // dialog.
        new File(b.getPath()).delete();
        click(editor, R.id.play);
        assertFalse(dialog().isShowing());
        assertEquals("Something went wrong, Please Try Again.!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removePartPreviewSkipsTheCut() {
        Song song = addSong("tone.mp3", 10);
        // Every data source reports the song's duration, so the editor's player prepares to the
        // same length as the Song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo((int) song.duration, 0));
        RemoveAudioPartEditorActivity editor = launch(RemoveAudioPartEditorActivity.class,
                new Intent(app, RemoveAudioPartEditorActivity.class).putExtra("audio", song));
        click(editor, R.id.play);
        SeekBar bar = dialog().findViewById(R.id.musicSeekbar);
        // The preview cuts out 30%–70% of the song, and the bar covers only the kept parts; for
        // example a duration of 10000 gives min 3000, max 7000 and a bar max of 3000 + 3000 =
        // 6000.
        int min = (int) (song.duration * .3), max = (int) (song.duration * .7);
        assertEquals(min + song.duration - max, bar.getMax());
        ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(editor, "mediaPlayer"));
        // Bar positions past the cut map forward by its length: min+1000 seeks to max+1000, while
        // positions before min seek unchanged.
        bar.setProgress(min + 1000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(max + 1000, player.getPendingSeek());
        bar.setProgress(min - 1000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(min - 1000, player.getPendingSeek());
        dialog().dismiss();
    }

    /**
     * Only the title is set, which is all the list tests compare.
     */
    private static Song song(String title) {
        Song song = new Song();
        song.setTitle(title);
        return song;
    }

    @Test
    public void mergeListMovesAndRemoves() {
        List<Song> songs = new ArrayList<>(Arrays.asList(song("a"), song("b"), song("c")));
        List<Integer> dragged = new ArrayList<>();
        // The last argument receives each move's from and to positions; the two null arguments are
        // not used by these calls.
        MergeSongAdapter adapter = new MergeSongAdapter(app, songs, null, null, (from, to) -> dragged.addAll(Arrays.asList(from, to)));
        // A move takes the row out and puts it back at the target index rather than swapping: abc
        // becomes bca, where a swap would give cba.
        adapter.onRowMoved(0, 2);
        assertEquals("bca", songs.get(0).title + songs.get(1).title + songs.get(2).title);
        assertEquals(Arrays.asList(0, 2), dragged);
        adapter.onRowMoved(2, 0);
        assertEquals("abc", songs.get(0).title + songs.get(1).title + songs.get(2).title);
        // A swipe removes the swiped row from the shared list itself, leaving a and c.
        adapter.onSwiped(1);
        assertEquals("ac", songs.get(0).title + songs.get(1).title);

        MergeAudioEditorActivity editor = launch(MergeAudioEditorActivity.class, new Intent(app, MergeAudioEditorActivity.class)
                .putParcelableArrayListExtra("songList", new ArrayList<>(Arrays.asList(song("x"), song("y")))));
        RecyclerView list = editor.findViewById(R.id.rvMergeSong);
        // The check button removes its row from the editor's list.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCheck).performClick();
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        click(editor, R.id.btn_save);
        // With one song left, save shows no dialog and answers with the merge warning snackbar
        // instead.
        assertNull(dialog());
        TextView snack = editor.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(editor.getString(R.string.merge_audio_warning_msg), snack.getText().toString());
        // Removing the last song shows the empty-state view.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnCheck).performClick();
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.noData).getVisibility());
    }

    /** A merge-list song whose file is gone does not leave a player or a playing row behind. */
    @Test
    public void mergePreviewOfAMissingSongStops() {
        Song a = addSong("a.mp3", 2), b = addSong("b.mp3", 3);
        MergeAudioEditorActivity editor = launch(MergeAudioEditorActivity.class, new Intent(app, MergeAudioEditorActivity.class).putParcelableArrayListExtra("songList", songs(a, b)));
        // b's file is deleted before its row's play button is pressed, so the adapter must clear
        // its player and reset the selection to -1.
        new File(b.getPath()).delete();
        RecyclerView list = editor.findViewById(R.id.rvMergeSong);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnplay).performClick();
        idle();
        MergeSongAdapter adapter = (MergeSongAdapter) list.getAdapter();
        assertNull(adapter.getMediaPlayer());
        assertEquals(-1, adapter.getSelectedItem());
    }
}
