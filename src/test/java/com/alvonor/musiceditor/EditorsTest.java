package com.alvonor.musiceditor;

import android.content.Intent;

import com.alvonor.musiceditor.Activity.TrimAudioEditorActivity;
import com.alvonor.musiceditor.model.Song;

import org.junit.Test;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Each editor end to end: the save dialog, the command screen, ffmpeg and the saved file. */
public class EditorsTest extends AppTest {

    private Intent withSong(Class<?> editor, Song song) {
        return new Intent(app, editor).putExtra("audio", song);
    }

    @Test
    public void trimKeepsTheChosenRange() {
        Song song = addSong("tone.mp3", 4);
        TrimAudioEditorActivity editor = launch(TrimAudioEditorActivity.class, withSong(TrimAudioEditorActivity.class, song));
        List<File> saved = saveAndRun(editor, "trimmed", 1);
        assertEquals("trimmed.mp3", saved.get(0).getName());
        assertEquals(0.4 * song.duration / 1000, seconds(saved.get(0)), 0.2);
    }
}
