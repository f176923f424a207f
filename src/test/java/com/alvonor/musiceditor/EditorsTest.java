/*
 * Runs each editor end to end with real ffmpeg and ffprobe on short generated media. Songs enter
 * through the MediaStore table and reach an editor as a parcelled extra. After Save, saveAndRun
 * opens the command screen that the editor started and waits until it starts My Creations. It then
 * returns the files in the tool's folder. The output is checked by measured length, codec, tags or
 * loudness, within a 0.2 s tolerance for lengths. Command numbers match the tool folders: 1 Trim,
 * 2 Merge, 3 Convert, 4 Video to audio, 5 Mix, 6 Compress, 7 Tag, 8 Split, 9 Reverse, 10 Speed, 11
 * Remove, 12 Mute, 13 Volume.
 */
package com.alvonor.musiceditor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvonor.musiceditor.Activity.AudioConverterEditorActivity;
import com.alvonor.musiceditor.Activity.CommandExecutorActivity;
import com.alvonor.musiceditor.Activity.CompressAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MainActivity;
import com.alvonor.musiceditor.Activity.MergeAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MixAudioEditorActivity;
import com.alvonor.musiceditor.Activity.MuteAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.RemoveAudioPartEditorActivity;
import com.alvonor.musiceditor.Activity.ReverseAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SpeedAudioEditorActivity;
import com.alvonor.musiceditor.Activity.SplitAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TagAudioEditorActivity;
import com.alvonor.musiceditor.Activity.TrimAudioEditorActivity;
import com.alvonor.musiceditor.Activity.VideoConverterEditorActivity;
import com.alvonor.musiceditor.Activity.VolumeBoosterEditorActivity;
import com.alvonor.musiceditor.CustomClass.VideoLoader;
import com.alvonor.musiceditor.Utility.AppConstants;
import com.alvonor.musiceditor.model.Song;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each editor end to end: the save dialog, the command screen, ffmpeg and the saved file. */
public class EditorsTest extends AppTest {

    /**
     * Single-song editors read their Song from the "audio" extra.
     */
    private Intent withSong(Class<?> editor, Song song) {
        return new Intent(app, editor).putExtra("audio", song);
    }

    /**
     * Multi-song editors read a parcelable list from "songList".
     */
    private Intent withSongs(Class<?> editor, Song... songs) {
        return new Intent(app, editor).putParcelableArrayListExtra("songList", new ArrayList<>(Arrays.asList(songs)));
    }

    /** volumedetect's mean_volume or max_volume (dB) of the file, or of the part the options pick. */
    private static double volume(File file, String stat, String... part) {
        // Options in part come before -i, so ffmpeg applies them to the input: "-ss", "0.5", "-t",
        // "1.4" measures only 0.5 s to 1.9 s.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(part));
        command.addAll(Arrays.asList("-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-"));
        // run merges stderr, where volumedetect prints; a line "max_volume: -20.5 dB" yields
        // -20.5.
        Matcher matcher = Pattern.compile(stat + ": (\\S+) dB").matcher(run(command.toArray(new String[0])));
        assertTrue(matcher.find());
        return Double.parseDouble(matcher.group(1));
    }

    /**
     * The split dialog asks for one name per part in its own field.
     */
    private static void splitAs(String part1, String part2) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etFile1)).setText(part1);
        ((EditText) dialog.findViewById(R.id.etFile2)).setText(part2);
        dialog.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /**
     * Starts the command screen directly with raw ffmpeg arguments, skipping any editor.
     * OutputPath is the last argument, where ffmpeg writes. commandType 9 is the number the
     * Reverse test uses, so any save would land in folder 9.
     */
    private CommandExecutorActivity execute(String... command) {
        return launch(CommandExecutorActivity.class, new Intent(app, CommandExecutorActivity.class).putExtra("command", command)
                .putExtra("commandType", 9).putExtra("OutputPath", command[command.length - 1]).putExtra("SongDuration", 60L));
    }

    @Test
    public void trimKeepsTheChosenRange() {
        Song song = addSong("tone.mp3", 4);
        TrimAudioEditorActivity editor = launch(TrimAudioEditorActivity.class, withSong(TrimAudioEditorActivity.class, song));
        List<File> saved = saveAndRun(editor, "trimmed", 1);
        assertEquals("trimmed.mp3", saved.get(0).getName());
        // The default range keeps 40% of the song: about 4000 ms gives 0.4 * 4000 / 1000 = 1.6 s.
        assertEquals(0.4 * song.duration / 1000, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void mergeJoinsBothSongs() {
        Intent intent = withSongs(MergeAudioEditorActivity.class, addSong("tone.mp3", 2), addSong("tone.mp3", 3));
        List<File> saved = saveAndRun(launch(MergeAudioEditorActivity.class, intent), "merged", 2);
        assertEquals("merged.mp3", saved.get(0).getName());
        // Two tones of 2 s and 3 s joined give 5 s.
        assertEquals(5, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void converterWritesTheChosenFormat() {
        AudioConverterEditorActivity editor = launch(AudioConverterEditorActivity.class, withSong(AudioConverterEditorActivity.class, addSong("tone.mp3", 2)));
        // Choosing WAV changes both the extension and the codec to 16-bit little-endian PCM.
        click(editor, R.id.rbWav);
        List<File> saved = saveAndRun(editor, "converted", 3);
        assertEquals("converted.wav", saved.get(0).getName());
        assertEquals("pcm_s16le", ffprobe(saved.get(0), "stream=codec_name"));
    }

    @Test
    public void videoToAudioKeepsOnlyTheSound() {
        File made = new File(System.getProperty("java.io.tmpdir"), "musiceditor-clip.mp4");
        // A 2-second clip with an mpeg4 video stream and an aac sound stream.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=2:size=64x64:rate=10", "-f", "lavfi",
                "-i", "sine=duration=2", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", made.getPath());
        // Listed in the video table under Movies so VideoLoader finds it.
        addMedia(made, Environment.DIRECTORY_MOVIES, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        Intent intent = new Intent(app, VideoConverterEditorActivity.class).putExtra("video", VideoLoader.getAllVideo(app).get(0));
        List<File> saved = saveAndRun(launch(VideoConverterEditorActivity.class, intent), "sound", 4);
        assertEquals("sound.mp3", saved.get(0).getName());
        assertEquals("mp3", ffprobe(saved.get(0), "format=format_name"));
        // ffprobe prints one line per stream, so equality with "audio" also shows that the video
        // stream was dropped.
        assertEquals("audio", ffprobe(saved.get(0), "stream=codec_type"));
        assertEquals(2, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void mixLongestLastsAsTheLongerSong() {
        MixAudioEditorActivity editor = launch(MixAudioEditorActivity.class,
                withSongs(MixAudioEditorActivity.class, addSong("tone.mp3", 2), addSong("tone.mp3", 3)));
        // Longest makes the mix last as the 3 s song, not the 2 s one.
        click(editor, R.id.rbLongest);
        List<File> saved = saveAndRun(editor, "mixed", 5);
        assertEquals("mixed.mp3", saved.get(0).getName());
        assertEquals(3, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void compressUsesTheChosenChannelsBitrateAndRate() {
        CompressAudioEditorActivity editor = launch(CompressAudioEditorActivity.class, withSong(CompressAudioEditorActivity.class, addSong("tone.mp3", 2)));
        click(editor, R.id.rbStereo);
        click(editor, R.id.rb128kbps);
        click(editor, R.id.rb44100Hz);
        List<File> saved = saveAndRun(editor, "compressed", 6);
        assertEquals("compressed.mp3", saved.get(0).getName());
        // ffprobe prints sample rate, channels and bit rate comma-separated, matching the three
        // choices clicked.
        assertEquals("44100,2,128000", ffprobe(saved.get(0), "stream=sample_rate,channels,bit_rate"));
    }

    @Test
    public void tagEditorWritesTheTypedTags() {
        TagAudioEditorActivity editor = launch(TagAudioEditorActivity.class, withSong(TagAudioEditorActivity.class, addSong("tone.mp3", 2)));
        ((EditText) editor.findViewById(R.id.etTitle)).setText("Morning");
        ((EditText) editor.findViewById(R.id.etArtist)).setText("Tester");
        List<File> saved = saveAndRun(editor, "tagged", 7);
        assertEquals("tagged.mp3", saved.get(0).getName());
        // format_tags reads the container's tags, where the typed title and artist must land.
        assertEquals("Morning", ffprobe(saved.get(0), "format_tags=title"));
        assertEquals("Tester", ffprobe(saved.get(0), "format_tags=artist"));
    }

    /** From Android 10 the song is read through its descriptor; a cover picked and then deleted is dropped. */
    @Test
    public void tagEditorDropsAPickedCoverOnceDeleted() {
        Song song = addSong("tone.mp3", 2);
        // Reading by path now throws, so the editor must open the song another way without showing
        // an error toast.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(song.getPath()), new IllegalArgumentException("path not readable"));
        TagAudioEditorActivity editor = launch(TagAudioEditorActivity.class, withSong(TagAudioEditorActivity.class, song));
        assertNull(ShadowToast.getTextOfLatestToast());
        File cover = new File(System.getProperty("java.io.tmpdir"), "musiceditor-cover.jpg");
        // A one-frame 16x16 red image serves as the picked cover.
        run("ffmpeg", "-nostdin", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=red:s=16x16", "-frames:v", "1", cover.getPath());
        click(editor, R.id.coverPoster);
        // Delivers the picker result as if the user chose the image file.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover)));
        // Deleting the cover before saving must leave no picture in the output.
        click(editor, R.id.imgdelete);
        List<File> saved = saveAndRun(editor, "plain", 7);
        // A single audio stream means no picture stream was attached.
        assertEquals("audio", ffprobe(saved.get(0), "stream=codec_type"));
    }

    @Test
    public void splitCutsAtTheChosenPoint() {
        SplitAudioEditorActivity editor = launch(SplitAudioEditorActivity.class, withSong(SplitAudioEditorActivity.class, addSong("tone.mp3", 4)));
        SeekBar bar = editor.findViewById(R.id.audioSplitSeekBar);
        // Progress 1000 on a 4 s song cuts at 1 s, giving parts of 1 s and 3 s.
        bar.setProgress(1000);
        click(editor, R.id.btn_save);
        splitAs("first", "second");
        // Only waits until the command screen starts its next screen; split names its own files,
        // so they are read from folder 8 by name.
        nextScreen(launch(CommandExecutorActivity.class, nextScreen(editor)));
        File folder = new File(AppConstants.getFolderNamePath(8));
        assertEquals(1, seconds(new File(folder, "first.mp3")), 0.2);
        assertEquals(3, seconds(new File(folder, "second.mp3")), 0.2);
    }

    @Test
    public void reverseKeepsTheLength() {
        ReverseAudioEditorActivity editor = launch(ReverseAudioEditorActivity.class, withSong(ReverseAudioEditorActivity.class, addSong("tone.mp3", 2)));
        List<File> saved = saveAndRun(editor, "reversed", 9);
        assertEquals("reversed.mp3", saved.get(0).getName());
        assertEquals(2, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void speedTwiceHalvesTheLength() {
        SpeedAudioEditorActivity editor = launch(SpeedAudioEditorActivity.class, withSong(SpeedAudioEditorActivity.class, addSong("tone.mp3", 4)));
        ((SeekBar) editor.findViewById(R.id.audioSpeedSeekBar)).setProgress(15);
        List<File> saved = saveAndRun(editor, "fast", 10);
        assertEquals("fast.mp3", saved.get(0).getName());
        // Progress 15 is expected to double the speed, so 4 s plays in 2 s.
        assertEquals(2, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void removePartCutsTheMiddle() {
        RemoveAudioPartEditorActivity editor = launch(RemoveAudioPartEditorActivity.class, withSong(RemoveAudioPartEditorActivity.class, addSong("tone.mp3", 4)));
        List<File> saved = saveAndRun(editor, "removed", 11);
        assertEquals("removed.mp3", saved.get(0).getName());
        // The default range removed is the same 40% that Trim keeps: 4 s * 0.6 = 2.4 s remains.
        assertEquals(0.6 * 4, seconds(saved.get(0)), 0.2);
    }

    @Test
    public void mutePartSilencesOnlyTheChosenRange() {
        MuteAudioPartEditorActivity editor = launch(MuteAudioPartEditorActivity.class, withSong(MuteAudioPartEditorActivity.class, addSong("tone.mp3", 4)));
        ((CrystalRangeSeekbar) editor.findViewById(R.id.rangeSeekbar1)).setMinStartValue(400).setMaxStartValue(2000).apply();
        List<File> saved = saveAndRun(editor, "muted", 12);
        assertEquals("muted.mp3", saved.get(0).getName());
        // Muting keeps the full 4 s.
        assertEquals(4, seconds(saved.get(0)), 0.2);
        // 0.5 s to 1.9 s lies inside the muted part and must be near silence.
        assertTrue(volume(saved.get(0), "max_volume", "-ss", "0.5", "-t", "1.4") < -80);
        // 2.5 s to 3.5 s lies outside it and keeps the tone.
        assertTrue(volume(saved.get(0), "max_volume", "-ss", "2.5", "-t", "1") > -30);
    }

    @Test
    public void volumeBoosterRaisesTheLevel() {
        Song song = addSong("tone.mp3", 2);
        VolumeBoosterEditorActivity editor = launch(VolumeBoosterEditorActivity.class, withSong(VolumeBoosterEditorActivity.class, song));
        ((SeekBar) editor.findViewById(R.id.audioVolumeSeekBar)).setProgress(30);
        List<File> saved = saveAndRun(editor, "louder", 13);
        assertEquals("louder.mp3", saved.get(0).getName());
        // Progress 30 is expected to raise the mean level by 10 dB over the source, within 1 dB.
        assertEquals(volume(new File(song.getPath()), "mean_volume") + 10, volume(saved.get(0), "mean_volume"), 1);
    }

    /** Stop then OK cancels the running ffmpeg and goes home; a failing command only says so; neither saves. */
    @Test
    public void executorStopCancelsAndAFailureSavesNothing() {
        File out = new File(AppConstants.getTemp(), "long.mp3");
        // -re makes ffmpeg read at real-time speed, so a 60 s tone keeps it running long enough to
        // stop.
        CommandExecutorActivity executor = execute("-re", "-i", tone("tone.mp3", 60).getPath(), out.getPath());
        // The output file appearing shows ffmpeg has started writing.
        waitUntil(out::exists);
        // Waits for a non-zero percentage such as "5%", so the stop happens mid-run.
        waitUntil(() -> ((TextView) executor.findViewById(R.id.txtProgressValue)).getText().toString().matches("[1-9]\\d*%"));
        click(executor, R.id.btnStop);
        // Stop asks for confirmation first; OK cancels.
        dialog().findViewById(R.id.btnOk).performClick();
        waitUntil(() -> "Cancel successfully.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(executor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(executor.isFinishing());

        // A missing input makes ffmpeg fail straight away.
        CommandExecutorActivity failing = execute("-i", "/no/such/song.mp3", new File(AppConstants.getTemp(), "failed.mp3").getPath());
        waitUntil(() -> "Something went wrong, Please Try Again.!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(failing).getNextStartedActivity());
        // listFiles returns null for a folder that does not exist, so nothing was saved in folder
        // 9 by either run.
        assertNull(new File(AppConstants.getFolderNamePath(9)).listFiles());
    }

    /** The save dialogs refuse an empty name and an existing file and stay open; the split dialog an empty part name. */
    @Test
    public void saveDialogsRefuseEmptyAndExistingNames() {
        Song song = addSong("tone.mp3", 2);
        // Saves "reversed" first so the later dialog meets an existing name.
        saveAndRun(launch(ReverseAudioEditorActivity.class, withSong(ReverseAudioEditorActivity.class, song)), "reversed", 9);
        ReverseAudioEditorActivity editor = launch(ReverseAudioEditorActivity.class, withSong(ReverseAudioEditorActivity.class, song));
        click(editor, R.id.btn_save);
        // A blank name is refused like an empty one.
        saveAs(" ");
        assertEquals("Name field required", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
        // An existing name is refused and the dialog stays open for another try.
        saveAs("reversed");
        assertEquals("File Already Exists, Give different file name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());

        click(launch(SplitAudioEditorActivity.class, withSong(SplitAudioEditorActivity.class, song)), R.id.btn_save);
        // Part 1 is checked on its own, even when part 2 is filled.
        splitAs("", "second");
        assertEquals("Part 1 Name field required.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());
    }
}
