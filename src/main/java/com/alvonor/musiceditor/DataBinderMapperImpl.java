/*
 * Resolves data binding objects for this module's 41 layouts. A layout resource id is first turned
 * into a small local id through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag is then checked against
 * the expected "layout/<name>_0" string, and the matching binding class is constructed from the
 * given component and view. Reverse lookups go through two holder classes: InnerLayoutIdLookup
 * maps those same tag strings back to resource ids, and InnerBrLookup maps binding variable ids to
 * names. collectDependencies hands back one further mapper from the data binding base adapters
 * library, and every table here is filled once in static initializers and only read afterwards.
 */
package com.alvonor.musiceditor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvonor.musiceditor.databinding.ActivityAudioConverterEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityCommandExecutorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityCompressAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityMainBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityMergeAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityMixAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityMuteAudioPartEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityMycreationsMusicsBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityPickerMusicBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityPickerVideoBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityProMusicEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityRemoveAudioPartEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityReverseAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivitySpeedAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivitySplashBindingImpl;
import com.alvonor.musiceditor.databinding.ActivitySplitAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityTagAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityTagEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityTermsServicesBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityTrimAudioEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityVideoConverterEditorBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityVideoPlayerBindingImpl;
import com.alvonor.musiceditor.databinding.ActivityVolumeBoosterEditorBindingImpl;
import com.alvonor.musiceditor.databinding.BootomsheetOptionMenuBindingImpl;
import com.alvonor.musiceditor.databinding.DialogConfirmationBindingImpl;
import com.alvonor.musiceditor.databinding.DialogFileDetailBindingImpl;
import com.alvonor.musiceditor.databinding.DialogProgressLayoutBindingImpl;
import com.alvonor.musiceditor.databinding.DialogSaveFileBindingImpl;
import com.alvonor.musiceditor.databinding.DialogSplitSaveFileBindingImpl;
import com.alvonor.musiceditor.databinding.FragmentSongPickerAllFileBindingImpl;
import com.alvonor.musiceditor.databinding.FragmentSongPickerBrowserBindingImpl;
import com.alvonor.musiceditor.databinding.FragmentVideoPickerAllFileBindingImpl;
import com.alvonor.musiceditor.databinding.FragmentVideoPickerBrowserBindingImpl;
import com.alvonor.musiceditor.databinding.ItemAllSongBindingImpl;
import com.alvonor.musiceditor.databinding.ItemAllVideoBindingImpl;
import com.alvonor.musiceditor.databinding.ItemCreationSongBindingImpl;
import com.alvonor.musiceditor.databinding.ItemFolderBindingImpl;
import com.alvonor.musiceditor.databinding.MixMusicplayerLayoutBindingImpl;
import com.alvonor.musiceditor.databinding.MusicplayerLayoutBindingImpl;
import com.alvonor.musiceditor.databinding.NoDataBindingImpl;
import com.alvonor.musiceditor.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since each method reads only static tables, so any instance behaves
 * like any other. Adding a layout means changing four places in step: a new LAYOUT_ constant, a
 * put in the static block, a case in the single-view getDataBinder, and an entry in
 * InnerLayoutIdLookup whose tag string matches the one tested in that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 41 with no gaps or repeats. 0 is left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats that 0 as an
   * unknown layout. A new constant must be unique and above 0.
   */
  private static final int LAYOUT_ACTIVITYAUDIOCONVERTEREDITOR = 1;

  private static final int LAYOUT_ACTIVITYCOMMANDEXECUTOR = 2;

  private static final int LAYOUT_ACTIVITYCOMPRESSAUDIOEDITOR = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMERGEAUDIOEDITOR = 5;

  private static final int LAYOUT_ACTIVITYMIXAUDIOEDITOR = 6;

  private static final int LAYOUT_ACTIVITYMUTEAUDIOPARTEDITOR = 7;

  private static final int LAYOUT_ACTIVITYMYCREATIONSMUSICS = 8;

  private static final int LAYOUT_ACTIVITYPICKERMUSIC = 9;

  private static final int LAYOUT_ACTIVITYPICKERVIDEO = 10;

  private static final int LAYOUT_ACTIVITYPROMUSICEDITOR = 11;

  private static final int LAYOUT_ACTIVITYREMOVEAUDIOPARTEDITOR = 12;

  private static final int LAYOUT_ACTIVITYREVERSEAUDIOEDITOR = 13;

  private static final int LAYOUT_ACTIVITYSPEEDAUDIOEDITOR = 14;

  private static final int LAYOUT_ACTIVITYSPLASH = 15;

  private static final int LAYOUT_ACTIVITYSPLITAUDIOEDITOR = 16;

  private static final int LAYOUT_ACTIVITYTAGAUDIOEDITOR = 17;

  private static final int LAYOUT_ACTIVITYTAGEDITOR = 18;

  private static final int LAYOUT_ACTIVITYTERMSSERVICES = 19;

  private static final int LAYOUT_ACTIVITYTRIMAUDIOEDITOR = 20;

  private static final int LAYOUT_ACTIVITYVIDEOCONVERTEREDITOR = 21;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 22;

  private static final int LAYOUT_ACTIVITYVOLUMEBOOSTEREDITOR = 23;

  /**
   * The numbers carry no meaning beyond being unique and positive; they simply continue the
   * sequence in the order of the layout names.
   */
  private static final int LAYOUT_BOOTOMSHEETOPTIONMENU = 24;

  private static final int LAYOUT_DIALOGCONFIRMATION = 25;

  private static final int LAYOUT_DIALOGFILEDETAIL = 26;

  private static final int LAYOUT_DIALOGPROGRESSLAYOUT = 27;

  private static final int LAYOUT_DIALOGSAVEFILE = 28;

  private static final int LAYOUT_DIALOGSPLITSAVEFILE = 29;

  private static final int LAYOUT_FRAGMENTSONGPICKERALLFILE = 30;

  private static final int LAYOUT_FRAGMENTSONGPICKERBROWSER = 31;

  private static final int LAYOUT_FRAGMENTVIDEOPICKERALLFILE = 32;

  private static final int LAYOUT_FRAGMENTVIDEOPICKERBROWSER = 33;

  private static final int LAYOUT_ITEMALLSONG = 34;

  private static final int LAYOUT_ITEMALLVIDEO = 35;

  private static final int LAYOUT_ITEMCREATIONSONG = 36;

  private static final int LAYOUT_ITEMFOLDER = 37;

  private static final int LAYOUT_MIXMUSICPLAYERLAYOUT = 38;

  private static final int LAYOUT_MUSICPLAYERLAYOUT = 39;

  private static final int LAYOUT_NODATA = 40;

  /**
   * The highest local id. It equals the capacity of 41 given to both lookup tables; those
   * capacities are only a sizing hint, so an extra layout would still work, with a resize.
   */
  private static final int LAYOUT_TOOLBAR = 41;

  /**
   * Keys are resource ids from R.layout, values are the local ids above. It must stay declared
   * before the static block that fills it, since static initializers run top to bottom.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Runs once, when the class is initialized. Each put pairs one layout resource id with its
    // local id. For example, R.layout.activity_main maps to 4, which selects the
    // LAYOUT_ACTIVITYMAIN case in getDataBinder. If two puts used the same resource id, the later
    // would overwrite the earlier and leave one case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_converter_editor, LAYOUT_ACTIVITYAUDIOCONVERTEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_command_executor, LAYOUT_ACTIVITYCOMMANDEXECUTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_compress_audio_editor, LAYOUT_ACTIVITYCOMPRESSAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merge_audio_editor, LAYOUT_ACTIVITYMERGEAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mix_audio_editor, LAYOUT_ACTIVITYMIXAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mute_audio_part_editor, LAYOUT_ACTIVITYMUTEAUDIOPARTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mycreations_musics, LAYOUT_ACTIVITYMYCREATIONSMUSICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picker_music, LAYOUT_ACTIVITYPICKERMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_picker_video, LAYOUT_ACTIVITYPICKERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pro_music_editor, LAYOUT_ACTIVITYPROMUSICEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_remove_audio_part_editor, LAYOUT_ACTIVITYREMOVEAUDIOPARTEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reverse_audio_editor, LAYOUT_ACTIVITYREVERSEAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_audio_editor, LAYOUT_ACTIVITYSPEEDAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_split_audio_editor, LAYOUT_ACTIVITYSPLITAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_audio_editor, LAYOUT_ACTIVITYTAGAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tag_editor, LAYOUT_ACTIVITYTAGEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms_services, LAYOUT_ACTIVITYTERMSSERVICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trim_audio_editor, LAYOUT_ACTIVITYTRIMAUDIOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_converter_editor, LAYOUT_ACTIVITYVIDEOCONVERTEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_volume_booster_editor, LAYOUT_ACTIVITYVOLUMEBOOSTEREDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bootomsheet_option_menu, LAYOUT_BOOTOMSHEETOPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_confirmation, LAYOUT_DIALOGCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_file_detail, LAYOUT_DIALOGFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress_layout, LAYOUT_DIALOGPROGRESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_file, LAYOUT_DIALOGSAVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_split_save_file, LAYOUT_DIALOGSPLITSAVEFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_picker_all_file, LAYOUT_FRAGMENTSONGPICKERALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_song_picker_browser, LAYOUT_FRAGMENTSONGPICKERBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_picker_all_file, LAYOUT_FRAGMENTVIDEOPICKERALLFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_picker_browser, LAYOUT_FRAGMENTVIDEOPICKERBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_song, LAYOUT_ITEMALLSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_video, LAYOUT_ITEMALLVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_creation_song, LAYOUT_ITEMCREATIONSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mix_musicplayer_layout, LAYOUT_MIXMUSICPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.musicplayer_layout, LAYOUT_MUSICPLAYERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_data, LAYOUT_NODATA);
    // Last of the 41 entries. A layout missing from this block reaches the null return in
    // getDataBinder even if it has a case there.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not in the
   * lookup table and throws RuntimeException when the view has no tag. It throws
   * IllegalArgumentException when the tag is not the one expected for that layout. Otherwise it
   * returns a new binding object, built on each call from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id absent from the table yields 0, which the next test treats as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are handled. For 0 the whole block is skipped and the method returns
    // null without reading the view, so an untagged view passed with an unknown id raises no
    // exception.
    if(localizedLayoutId > 0) {
      // The tag is read only for a known layout. It is an Object, and the cases below compare it
      // against the string "layout/<name>_0" for the layout in question.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so each case only has to tell a matching tag
      // from a wrong one.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every constant from 1 to 41 has a case, and each case either returns or throws. Any
      // positive local id taken from the table therefore leaves the method inside one of them.
      switch(localizedLayoutId) {
        // With layoutId R.layout.activity_audio_converter_editor the lookup gives 1 and this case
        // is taken. A tag of "layout/activity_audio_converter_editor_0" produces an
        // ActivityAudioConverterEditorBindingImpl, while a tag ending in _1, or any other value,
        // throws.
        case  LAYOUT_ACTIVITYAUDIOCONVERTEREDITOR: {
          // The literal is the receiver of equals, so a tag of another type, such as an Integer,
          // just compares unequal and reaches the throw below instead of failing with a
          // ClassCastException.
          if ("layout/activity_audio_converter_editor_0".equals(tag)) {
            return new ActivityAudioConverterEditorBindingImpl(component, view);
          }
          // Reached for any non-null tag other than the expected one. The message appends the
          // received tag's string form so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for activity_audio_converter_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMANDEXECUTOR: {
          if ("layout/activity_command_executor_0".equals(tag)) {
            return new ActivityCommandExecutorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_command_executor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPRESSAUDIOEDITOR: {
          if ("layout/activity_compress_audio_editor_0".equals(tag)) {
            return new ActivityCompressAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compress_audio_editor is invalid. Received: " + tag);
        }
        // Local id 4, paired with R.layout.activity_main in the static block. The tag string,
        // message and class name follow the same naming pattern as every other case.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMERGEAUDIOEDITOR: {
          if ("layout/activity_merge_audio_editor_0".equals(tag)) {
            return new ActivityMergeAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_merge_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMIXAUDIOEDITOR: {
          if ("layout/activity_mix_audio_editor_0".equals(tag)) {
            return new ActivityMixAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mix_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUTEAUDIOPARTEDITOR: {
          if ("layout/activity_mute_audio_part_editor_0".equals(tag)) {
            return new ActivityMuteAudioPartEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mute_audio_part_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCREATIONSMUSICS: {
          if ("layout/activity_mycreations_musics_0".equals(tag)) {
            return new ActivityMycreationsMusicsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mycreations_musics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKERMUSIC: {
          if ("layout/activity_picker_music_0".equals(tag)) {
            return new ActivityPickerMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picker_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPICKERVIDEO: {
          if ("layout/activity_picker_video_0".equals(tag)) {
            return new ActivityPickerVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_picker_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROMUSICEDITOR: {
          if ("layout/activity_pro_music_editor_0".equals(tag)) {
            return new ActivityProMusicEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pro_music_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREMOVEAUDIOPARTEDITOR: {
          if ("layout/activity_remove_audio_part_editor_0".equals(tag)) {
            return new ActivityRemoveAudioPartEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_audio_part_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVERSEAUDIOEDITOR: {
          if ("layout/activity_reverse_audio_editor_0".equals(tag)) {
            return new ActivityReverseAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reverse_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPEEDAUDIOEDITOR: {
          if ("layout/activity_speed_audio_editor_0".equals(tag)) {
            return new ActivitySpeedAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_speed_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLITAUDIOEDITOR: {
          if ("layout/activity_split_audio_editor_0".equals(tag)) {
            return new ActivitySplitAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGAUDIOEDITOR: {
          if ("layout/activity_tag_audio_editor_0".equals(tag)) {
            return new ActivityTagAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTAGEDITOR: {
          if ("layout/activity_tag_editor_0".equals(tag)) {
            return new ActivityTagEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tag_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTERMSSERVICES: {
          if ("layout/activity_terms_services_0".equals(tag)) {
            return new ActivityTermsServicesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms_services is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRIMAUDIOEDITOR: {
          if ("layout/activity_trim_audio_editor_0".equals(tag)) {
            return new ActivityTrimAudioEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trim_audio_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOCONVERTEREDITOR: {
          if ("layout/activity_video_converter_editor_0".equals(tag)) {
            return new ActivityVideoConverterEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_converter_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new ActivityVideoPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOLUMEBOOSTEREDITOR: {
          if ("layout/activity_volume_booster_editor_0".equals(tag)) {
            return new ActivityVolumeBoosterEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_volume_booster_editor is invalid. Received: " + tag);
        }
        // Tag, message and class all use the layout's name exactly as spelled in its resource. A
        // rename has to change all three together with the matching InnerLayoutIdLookup entry.
        case  LAYOUT_BOOTOMSHEETOPTIONMENU: {
          if ("layout/bootomsheet_option_menu_0".equals(tag)) {
            return new BootomsheetOptionMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bootomsheet_option_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCONFIRMATION: {
          if ("layout/dialog_confirmation_0".equals(tag)) {
            return new DialogConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILEDETAIL: {
          if ("layout/dialog_file_detail_0".equals(tag)) {
            return new DialogFileDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_file_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROGRESSLAYOUT: {
          if ("layout/dialog_progress_layout_0".equals(tag)) {
            return new DialogProgressLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_progress_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEFILE: {
          if ("layout/dialog_save_file_0".equals(tag)) {
            return new DialogSaveFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLITSAVEFILE: {
          if ("layout/dialog_split_save_file_0".equals(tag)) {
            return new DialogSplitSaveFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_split_save_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGPICKERALLFILE: {
          if ("layout/fragment_song_picker_all_file_0".equals(tag)) {
            return new FragmentSongPickerAllFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_picker_all_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGPICKERBROWSER: {
          if ("layout/fragment_song_picker_browser_0".equals(tag)) {
            return new FragmentSongPickerBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_song_picker_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPICKERALLFILE: {
          if ("layout/fragment_video_picker_all_file_0".equals(tag)) {
            return new FragmentVideoPickerAllFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_picker_all_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPICKERBROWSER: {
          if ("layout/fragment_video_picker_browser_0".equals(tag)) {
            return new FragmentVideoPickerBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_picker_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLSONG: {
          if ("layout/item_all_song_0".equals(tag)) {
            return new ItemAllSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLVIDEO: {
          if ("layout/item_all_video_0".equals(tag)) {
            return new ItemAllVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCREATIONSONG: {
          if ("layout/item_creation_song_0".equals(tag)) {
            return new ItemCreationSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_creation_song is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_MIXMUSICPLAYERLAYOUT: {
          if ("layout/mix_musicplayer_layout_0".equals(tag)) {
            return new MixMusicplayerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mix_musicplayer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICPLAYERLAYOUT: {
          if ("layout/musicplayer_layout_0".equals(tag)) {
            return new MusicplayerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for musicplayer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NODATA: {
          if ("layout/no_data_0".equals(tag)) {
            return new NoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for no_data is invalid. Received: " + tag);
        }
        // The last case, local id 41. A new layout would add its own case with the next free id,
        // 42.
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local id was 0, meaning the resource id is not one of this module's 41
    // layouts. The caller receives null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout given as several root views. For every layout id it returns null. Before
   * that, a known id whose first view is untagged still throws RuntimeException, matching the
   * single-view check.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table and same rule that 0 means unknown as in the single-view method.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown ids, and for known ids whose first view has a tag, since no layout
    // listed here has a case for several views.
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: it maps a tag string such as "layout/toolbar_0" to
   * R.layout.toolbar. It returns 0 for a null tag and for any string not in the table, so 0 serves
   * as the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also means InnerLayoutIdLookup is not initialized by a call with a
    // null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here runs InnerLayoutIdLookup's static initializer. Its 41 entries are
    // therefore built on the first non-null call, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed before unboxing; returning tmpVal directly for a missing key would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a binding variable id. The known ids are 0 for "_all" and 1 for "model".
   * SparseArray.get returns null for any other id, and that null is passed straight to the caller.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Supplies the other mappers this one relies on. The list holds exactly one element, a new
   * instance of the data binding base adapters mapper created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the table from variable id to name. As a separate static class, it is initialized
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all", and id 1 with "model", the only other name in this table.
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
    }
  }

  /**
   * Holder for the table from tag to resource id used by getLayoutId, initialized on first use in
   * the same way as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 41 for the 41 tags. HashMap rounds it up internally, so all entries fit without a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key must equal, character for character, the tag tested in the matching getDataBinder
      // case. Each value is the same resource id used in INTERNAL_LAYOUT_ID_LOOKUP, so the result
      // of getLayoutId(tag), passed back into getDataBinder, selects that case. For example,
      // "layout/item_folder_0" gives R.layout.item_folder, which the other table turns into local
      // id 37.
      sKeys.put("layout/activity_audio_converter_editor_0", R.layout.activity_audio_converter_editor);
      sKeys.put("layout/activity_command_executor_0", R.layout.activity_command_executor);
      sKeys.put("layout/activity_compress_audio_editor_0", R.layout.activity_compress_audio_editor);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_merge_audio_editor_0", R.layout.activity_merge_audio_editor);
      sKeys.put("layout/activity_mix_audio_editor_0", R.layout.activity_mix_audio_editor);
      sKeys.put("layout/activity_mute_audio_part_editor_0", R.layout.activity_mute_audio_part_editor);
      sKeys.put("layout/activity_mycreations_musics_0", R.layout.activity_mycreations_musics);
      sKeys.put("layout/activity_picker_music_0", R.layout.activity_picker_music);
      sKeys.put("layout/activity_picker_video_0", R.layout.activity_picker_video);
      sKeys.put("layout/activity_pro_music_editor_0", R.layout.activity_pro_music_editor);
      sKeys.put("layout/activity_remove_audio_part_editor_0", R.layout.activity_remove_audio_part_editor);
      sKeys.put("layout/activity_reverse_audio_editor_0", R.layout.activity_reverse_audio_editor);
      sKeys.put("layout/activity_speed_audio_editor_0", R.layout.activity_speed_audio_editor);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_split_audio_editor_0", R.layout.activity_split_audio_editor);
      sKeys.put("layout/activity_tag_audio_editor_0", R.layout.activity_tag_audio_editor);
      sKeys.put("layout/activity_tag_editor_0", R.layout.activity_tag_editor);
      sKeys.put("layout/activity_terms_services_0", R.layout.activity_terms_services);
      sKeys.put("layout/activity_trim_audio_editor_0", R.layout.activity_trim_audio_editor);
      sKeys.put("layout/activity_video_converter_editor_0", R.layout.activity_video_converter_editor);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/activity_volume_booster_editor_0", R.layout.activity_volume_booster_editor);
      sKeys.put("layout/bootomsheet_option_menu_0", R.layout.bootomsheet_option_menu);
      sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
      sKeys.put("layout/dialog_file_detail_0", R.layout.dialog_file_detail);
      sKeys.put("layout/dialog_progress_layout_0", R.layout.dialog_progress_layout);
      sKeys.put("layout/dialog_save_file_0", R.layout.dialog_save_file);
      sKeys.put("layout/dialog_split_save_file_0", R.layout.dialog_split_save_file);
      sKeys.put("layout/fragment_song_picker_all_file_0", R.layout.fragment_song_picker_all_file);
      sKeys.put("layout/fragment_song_picker_browser_0", R.layout.fragment_song_picker_browser);
      sKeys.put("layout/fragment_video_picker_all_file_0", R.layout.fragment_video_picker_all_file);
      sKeys.put("layout/fragment_video_picker_browser_0", R.layout.fragment_video_picker_browser);
      sKeys.put("layout/item_all_song_0", R.layout.item_all_song);
      sKeys.put("layout/item_all_video_0", R.layout.item_all_video);
      sKeys.put("layout/item_creation_song_0", R.layout.item_creation_song);
      sKeys.put("layout/item_folder_0", R.layout.item_folder);
      sKeys.put("layout/mix_musicplayer_layout_0", R.layout.mix_musicplayer_layout);
      sKeys.put("layout/musicplayer_layout_0", R.layout.musicplayer_layout);
      sKeys.put("layout/no_data_0", R.layout.no_data);
      // Last entry. HashMap.put would silently replace the earlier value if a tag string were ever
      // listed twice.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}
