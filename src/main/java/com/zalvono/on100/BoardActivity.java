/*
 * Lets a logged-in user compose a board post made of a title, a type picked from a three-entry
 * spinner, and a vertical run of text boxes and images. The list items mirrors the views inside
 * RelContent in screen order: it starts with edContent, and each image added from a camera or
 * gallery result is followed by a new EditText. Images are uploaded through Common as soon as they
 * are added and are stored in items under a generated file name. Deleting an image goes through
 * the main-thread handler, which merges the two edits around it and re-anchors the views with
 * initViewList. Saving serialises items with getBoardText and passes the note to writeBoard;
 * cancelling without a save calls writeBoard in mode 2, and onDestroy passes each image name to
 * deleteFile.
 */
package com.zalvono.on100;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdView;
import com.zalvono.on100.Adapter.MySpinnerAdapter;
import com.zalvono.on100.Structure.EngNoteList;
import com.zalvono.on100.Structure.Item;
import com.zalvono.on100.System.Common;
import com.zalvono.on100.System.SharedPreferenceHelper;
import com.zalvono.on100.System.aGlobalAppData;
import com.zalvono.on100.databinding.ActivityBoardBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BoardActivity extends AppCompatActivity {
  /**
   * Read from the "GroupCode" intent extra in onCreate, with 0 when the extra is absent; it goes
   * into image names, the saved note and deleteStudy.
   */
  static int GroupCode = 0;
  /**
   * Reset to false in onCreate and set to true by onClickSave once the note is sent; while it is
   * false, cancel and onDestroy undo the uploads.
   */
  static boolean updated = false;
  /**
   * Absolute path of the camera target file, set by createImageFile and read back when request 502
   * returns.
   */
  String mCurrentPhotoPath;
  private ActivityBoardBinding binding;
  private SharedPreferenceHelper sf;
  private aGlobalAppData G;
  private AdView adView;
  private ImageView imgLoginout;
  private Common comm;
  private Uri image_uri;
  private MySpinnerAdapter arrayAdapter;
  /**
   * Spinner position, saved as group type position + 100, so the third entry gives 102.
   */
  private int spTypeIndex = 0;
  /**
   * One Item per content view in screen order: viewType 1 is an image and 2 an edit, viewID equals
   * the view's id, and text holds the edit's text or the image's file name.
   */
  private ArrayList<Item> items;
  /**
   * Bound to the main looper, so the view removals below run on the UI thread even though the
   * messages come from dialog callbacks.
   */
  private Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Image deletion: arg1 carries the image's view id and obj the image view itself.
        case 511:
          View delView = (View) msg.obj;
          ((ViewManager) delView.getParent()).removeView(delView);
          int IDX = getIndexbyID(msg.arg1);
          comm.deleteFile(1, 1, items.get(IDX).text);
          items.remove(IDX);
          // Removing the image leaves two edits side by side; for example [edit "A", image, edit
          // "B"] becomes [edit "A", edit "B"], and initViewList(1) sets the first text to "A\nB"
          // and returns 1.
          IDX = initViewList(1);
          // The second edit of the merged pair leaves both the screen and the list, and the first
          // one shows the joined text, trimmed.
          if (IDX > 0) {
            delView = binding.RelContent.findViewById(items.get(IDX).viewID);
            ((ViewManager) delView.getParent()).removeView(delView);
            EditText setEdit = binding.RelContent.findViewById(items.get(IDX - 1).viewID);
            setEdit.setText(items.get(IDX - 1).text.trim());
            items.remove(IDX);
          }
          // Each remaining view is anchored again below its new predecessor.
          initViewList(2);
          break;
        case 10:
          // Acts only on arg1 1002 with arg2 1; 1002 is the code this activity passes to dialogMsg
          // for the log-off question, and initActivity(false) then wipes the stored account data.
          if (msg.arg1 == 1002 && msg.arg2 == 1) {
            aGlobalAppData.IsLogin = false;
            initActivity(false);
            finish();
          }
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_board);
    binding.setActivity(this);

    sf = new SharedPreferenceHelper(this);
    G = (aGlobalAppData) getApplication();
    // 자동 접속으로 등록되어 있는 경우
    if (!G.IsLogin)
      if (sf.getAutoConnect()) G.IsLogin = true;

    // Without a login, either stored or from auto-connect, the caller receives result code 501.
    if (!G.IsLogin) {
      setResult(501);
      finish();
    }

    //region - Ads Activity
    initActivity(G.IsLogin);
    DisplayMetrics dm = getResources().getDisplayMetrics();
    comm = new Common(this, getMenuInflater(), handler, dm.widthPixels, dm.heightPixels);
    adView = binding.appAdsBar.findViewById(R.id.adView);
    G.SetAds(adView);

    ImageView ivMenu = binding.appTopBar.findViewById(R.id.ivMenu);
    ivMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        comm.menuPopup(v);
      }
    });
    imgLoginout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        comm.dialogMsg(getString(R.string.msg_dialog_information), getString(R.string.msg_question_logoff), 1002, 0, null);
      }
    });
    //endregion

    GroupCode = getIntent().getIntExtra("GroupCode", 0);
    // Each compose session starts unsaved.
    updated = false;

    String[] menuitems = {getString(R.string.국어), getString(R.string.수학), getString(R.string.잡담)};
    arrayAdapter = new MySpinnerAdapter(this, android.R.layout.simple_spinner_item, menuitems);
    binding.spType.setAdapter(arrayAdapter);

    items = new ArrayList<Item>();
    // edContent from the layout becomes the first item and the anchor later views are placed
    // below; it stays at index 0.
    addViewList(2, binding.edContent.getId());

    // Text typed in edContent reaches its item only when focus leaves the box, which is why saving
    // and deleting force a focus change first.
    binding.edContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
          int i = getIndexbyID(v.getId());
          items.get(i).text = binding.edContent.getText().toString();
        }
      }
    });

    //Spinner Change Listener
    binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
        spTypeIndex = position;
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
  }

  public void getImage(View v) {
    String[] items = {" Camera", " Gallery"};
    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
    dialog.setTitle("Select image");
    dialog.setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (which == 0) pickCamera();
        if (which == 1) pickGallery();
      }
    });
    dialog.create().show();
  }

  private void pickGallery() {
    Intent intent = new Intent(Intent.ACTION_PICK);
    intent.setType("image/*");
    // Request code 501 is handled in onActivityResult, where the picked URI arrives in data.
    startActivityForResult(intent, 501);
  }

  private void pickCamera() {
    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    // The camera starts only when some app can handle the capture intent and the target file could
    // be created.
    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
      File photoFile = null;
      try {
        photoFile = createImageFile();
      } catch (IOException ex) {
      }
      if (photoFile != null) {
        // The FileProvider URI lets the camera app write into this app's private pictures folder;
        // its authority has to match the provider declared for the app.
        image_uri = FileProvider.getUriForFile(this, "com.zalvono.on100.fileprovider", photoFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        startActivityForResult(takePictureIntent, 502);
      }
    }
  }

  private File createImageFile() throws IOException {
    // Create an image file name
    int viewID = 1;
    // The id is the last item's viewID + 1, or 1 when only edContent exists; the image item later
    // gets a fresh generateViewId, so this number only shapes the file prefix.
    if (items.size() > 1) viewID = items.get(items.size() - 1).viewID + 1;
    // For example GroupCode 12, id 5 and nickname "abc" give the prefix "00012_05_abc".
    String imageFileName = String.format("%05d_%02d_%s", GroupCode, viewID, sf.getNickName());
    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File image = null;
    try {
      // createTempFile inserts random characters before ".png", so the file on disk is not named
      // like the item text that is used for upload.
      image = File.createTempFile(imageFileName, ".png", storageDir);
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    }
    mCurrentPhotoPath = image.getAbsolutePath();
    return image;
  }

  /**
   * Appends an item and returns ID unchanged, so callers can hand the result straight to setId.
   * Image items are named "%05d_%02d_%s.png" from GroupCode, their view id and the nickname, e.g.
   * "00012_07_abc.png"; edits start empty.
   */
  public int addViewList(int Type, int ID) {
    Item Itm = new Item();
    Itm.viewType = Type;
    Itm.viewID = ID;

    if (Itm.viewType == 1)
      Itm.text = String.format("%05d_%02d_%s.png", GroupCode, Itm.viewID, sf.getNickName());
    else Itm.text = "";

    items.add(Itm);
    return ID;
  }

  /**
   * Linear search by view id, returning -1 when no item matches.
   */
  public int getIndexbyID(int ID) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).viewID == ID) {
        return i;
      }
    }
    return -1;
  }

  /**
   * viewList 배열을 통한 화면 레이아웃 표시
   * @param type = 1 IDX를 이용한 Edit view 병합
   * @param type = 2 IDX를 이용한 화면 엘리먼트 위치 잡기
   * @return 위치 잡기일 경우 1, 병합 시 해당 edit index, 그 외 -1
   */
  public int initViewList(int type) {
    // Merges only the first adjacent same-type pair it finds, appending the second text after a
    // newline into the first; the caller must remove the second item itself.
    if (type == 1) {
      for (int i = 0; i < items.size() - 1; i++)
        if (items.get(i).viewType == items.get(i + 1).viewType) {  // 같은 타입이 연속될 경우
          items.get(i).text += "\n" + items.get(i + 1).text;
          return i + 1;
        }
    } else if (type == 2) {
      // Starts at 1 because item 0 is edContent, which the layout positions.
      for (int i = 1; i < items.size(); i++) {
        if (items.get(i).viewType == 1) {
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
          params.addRule(RelativeLayout.BELOW, items.get(i - 1).viewID);
          // findViewById works only while each item's view is already attached to the hierarchy.
          ImageView imageItem = findViewById(items.get(i).viewID);
          imageItem.setLayoutParams(params);
        } else if (items.get(i).viewType == 2) {
          RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
          params.addRule(RelativeLayout.BELOW, items.get(i - 1).viewID);
          EditText editItem = findViewById(items.get(i).viewID);
          editItem.setLayoutParams(params);
        }
      }
      for (int j = 0; j < items.size(); j++)
        Log.i("DevDebug", "TYPE:" + ((items.get(j).viewType == 1) ? "Image" : "Edit") + ", ID:" + items.get(j).viewID + ", Text:" + items.get(j).text);
      return 1;
    } else return -1;

    return -1;
  }

  /**
   * Builds an image view placed below the current last item, registers it as type 1 with a fresh
   * id, and returns null if anything throws; tapping it asks for confirmation before deleting it.
   */
  public ImageView addImage() {
    try {
      ImageView imageItem = new ImageView(this);
      imageItem.setAdjustViewBounds(true);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // Read before addViewList appends, so the anchor is the item that was last before this
      // image.
      params.addRule(RelativeLayout.BELOW, items.get(items.size() - 1).viewID);
      imageItem.setLayoutParams(params);
      imageItem.setId(addViewList(1, View.generateViewId()));

      imageItem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AlertDialog.Builder dialog = new AlertDialog.Builder(BoardActivity.this);
          dialog.setTitle(getString(R.string.question_title_delete));
          dialog.setMessage(getString(R.string.quest_delete));
          dialog.setNegativeButton(getString(R.string.dialog_no), null);
          dialog.setPositiveButton(getString(R.string.dialog_yes),
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  int IDX = getIndexbyID(v.getId());
                  if(IDX >= 0) {
                    // Giving the edit before the image focus and then clearing it makes the edits'
                    // focus listeners store their current text in items before the handler merges
                    // them; IDX - 1 is an edit because every image is added after one.
                    EditText editText = findViewById(items.get(IDX - 1).viewID);
                    editText.requestFocus();
                    editText.clearFocus();
                    // The deletion itself runs later on the handler, after this dialog callback
                    // has returned.
                    Message message = Message.obtain();
                    message.what = 511;
                    message.arg1 = v.getId();
                    message.obj = v;
                    handler.sendMessage(message);
                  } else {
                    Log.e("DevDebug", getString(R.string.fatal_error) + getString(R.string
                        .error_msg_invalid_viewID));
                  }
                }
          });
          dialog.show();
        }
      });
      return imageItem;
    } catch (Exception e) {
      Log.e("DevDebug", "Exception:" + e.getMessage());
      return null;
    }
  }

  /**
   * Placed like addImage but with wrap-content height and a transparent background; its focus
   * listener copies the box's text into its item whenever focus leaves.
   */
  public EditText addEdit() {
    try {
      EditText editItem = new EditText(this);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.BELOW, items.get(items.size() - 1).viewID);
      editItem.setId(addViewList(2, View.generateViewId()));
      editItem.setLayoutParams(params);
      editItem.setBackgroundColor(Color.TRANSPARENT);

      editItem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (!hasFocus) {
            int i = getIndexbyID(v.getId());
            items.get(i).text = editItem.getText().toString();
          }
        }
      });
      return editItem;
    } catch (Exception e) {
      Log.e("DevDebug", "Exception:" + e.getMessage());
      return null;
    }
  }

  /**
   * Sets imgLoginout and its icon, so it must run before onCreate attaches the click listener;
   * with false it also clears the stored token, auto-connect flag, nickname, both counters and
   * email.
   */
  public void initActivity(boolean IsLogin) {
    imgLoginout = binding.appTopBar.findViewById(R.id.imgLoginout);
    imgLoginout.setImageResource(IsLogin ? R.drawable.logout : R.drawable.login);

    if (!IsLogin) {
      sf.putToken("");
      sf.putAutoConnect(false);
      sf.putNickName("");
      sf.putStudyCount(0);
      sf.putTestCount(0);
      sf.putEmail("");
    }
  }

  public void onClickSave(View view) {
    // Pulling focus through edContent stores any pending edit text before the checks and
    // getBoardText read items.
    goto1stEdit();
    if (binding.edTitle.getText().toString().trim().equals("")) {
      comm.dialogMsg(getString(R.string.dialog_error), getString(R.string
          .error_msg_invalid_title), 1046,1, null);
      return;
    } else if (binding.edContent.getText().toString().trim().equals("") &&
        items.size() < 2) {
      comm.dialogMsg(getString(R.string.dialog_error), "데이타가 없습니다.", 1046,1, null);
      return;
    }

    EngNoteList note = new EngNoteList();
    note.setGroupName(binding.edTitle.getText().toString().trim());
    note.setGroupCode(GroupCode);
    note.setGroupType(spTypeIndex + 100);
    note.setContent(getBoardText());
    // Mode 1 sends the note; updated then keeps cancel and onDestroy from removing the uploads.
    comm.writeBoard(1, note);
    updated = true;
  }

  /**
   * Each item is written as "\n;\n;\n;", then "1" for an image or "2" for an edit, then its text;
   * [edit "hi", image "a.png", edit ""] gives "\n;\n;\n;2hi\n;\n;\n;1a.png\n;\n;\n;2".
   */
  private String getBoardText() {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      sb.append("\n" + ";" + "\n" + ";" + "\n" + ";");
      sb.append(items.get(i).viewType == 1 ? "1" : "2");
      sb.append(items.get(i).text);
    }
    return sb.toString();
  }

  public void onClickCancel(View view) {
    // An unsaved session calls writeBoard in mode 2 for this GroupCode before closing.
    if (!updated) {
      deleteStudy();           // 업데이트가 안되었으면 등록한 자료 삭제
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    // Back presses are ignored, so the screen is left through save or cancel.
    return;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (!updated) {
      // Each image is followed by an edit, so skipping the last item passes over no image; each
      // image's stored name goes to deleteFile.
      for (int i = 0; i < items.size() - 1; i++) {      // 마지막 Edit는 포함하지 않는다.
        if (items.get(i).viewType == 1) {
          comm.deleteFile(1, 1, items.get(i).text);
        }
      }
    }
    finish();
  }

  public void deleteStudy() {
    EngNoteList note = new EngNoteList();
    note.setGroupCode(GroupCode);
    comm.writeBoard(2, note);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 502:
        // The camera writes the photo to the EXTRA_OUTPUT file and often returns no data.
        if (resultCode == RESULT_OK) {
          Bitmap bitmap = null;
          // addImage appends the image item, so until addEdit runs the last item is this image,
          // whose name the upload below uses.
          ImageView ivImage = addImage();

          binding.RelContent.addView(ivImage);

          File file = new File(mCurrentPhotoPath);
          // Both branches decode from the camera's target file.
          if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {         // API ver 29에서 BitMap 읽는 방법 변경됨
            ImageDecoder.Source source = ImageDecoder.createSource(this.getContentResolver(), Uri.fromFile(file));
            try {
              bitmap = ImageDecoder.decodeBitmap(source);
            } catch (IOException e) {
              e.printStackTrace();
            }
          } else {                      // Pre API ver 29
            try {
              bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.fromFile(file));
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          ivImage.setImageBitmap(bitmap);

          if (ivImage != null) {
            // The file is uploaded under the item's name, not under the temp file's own name.
            comm.uploadImage(file, items.get(items.size() - 1).text, "3");   // 이미지추가 - 파일추가

            // A fresh edit follows the image, takes focus and opens the soft keyboard for typing.
            EditText edText = addEdit();
            binding.RelContent.addView(edText);
            edText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
          }
          for (int i = 0; i < items.size(); i++)
            Log.i("DevDebug", "TYPE:" + ((items.get(i).viewType == 1) ? "Image" : "Edit") + ", ID:" + items.get(i).viewID + ", Text:" + items.get(i).text);
        }
        break;
      case 501:
        // A gallery result is used only when it is OK and carries a URI.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
          image_uri = data.getData();
          // The picked content URI is turned into a file through its DATA column, or copied when it
          // has none, so the file can be uploaded.
          File file = uri2File(getApplicationContext(), image_uri);

          ImageView ivImage = addImage();
          binding.RelContent.addView(ivImage);
          // The image view shows the picked URI directly; the file from uri2File is used only for
          // the upload.
          ivImage.setImageURI(image_uri);

          if (ivImage != null) {
            comm.uploadImage(file, items.get(items.size() - 1).text, "3");   // 이미지추가 - 파일추가
            EditText edText = addEdit();
            binding.RelContent.addView(edText);
            edText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
          }
          for (int i = 0; i < items.size(); i++)
            Log.i("DevDebug", "TYPE:" + ((items.get(i).viewType == 1) ? "Image" : "Edit") + ", ID:" + items.get(i).viewID + ", Text:" + items.get(i).text);
        }
    }
  }

  /**
   * Returns the provider's DATA column path when it has one, else a copy in a "picked…png" temp
   * file in the cache folder, or null if the copy fails.
   */
  public static File uri2File(Context context, Uri contentUri) {
    String[] proj = {MediaStore.Images.Media.DATA};
    Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
    String path = null;
    try {
      int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
      // Only the first row is read, and only when the DATA column exists.
      if (cursor.moveToNext() && column >= 0) path = cursor.getString(column);
    } finally {
      cursor.close();
    }
    if (path != null) return new File(path);
    // Without a DATA path the picked content is copied into the cache folder.
    File f = null;
    try (InputStream in = context.getContentResolver().openInputStream(contentUri)) {
      f = File.createTempFile("picked", ".png", context.getCacheDir());
      try (OutputStream out = new FileOutputStream(f)) {
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream, which stops the loop.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return f;
  }

  /**
   * Moving focus into and then out of edContent makes any other focused edit save its text first,
   * and then edContent's own listener saves its text.
   */
  public void goto1stEdit() {
    binding.edContent.requestFocus();
    binding.edContent.clearFocus();
  }
}
