/*
 * Loads driving-test questions from a bundled SQLite file. On first use, openDatabase copies the
 * "motuoche.db" asset into the app's databases directory and opens that copy. Later calls open the
 * existing copy. queryQuestions opens a fresh connection on each call, maps every row for one
 * subject into a QuestionEntity, then closes both the cursor and the database before returning.
 */
package paper.fsdfaqw.motobike.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.App;
import paper.fsdfaqw.motobike.entity.QuestionEntity;

public class QuestionDatabase {

    /**
     * 根据传入的科目查询对应的题目集合
     */
    public static List<QuestionEntity> queryQuestions(String kemu){
        // Each query opens its own connection and closes it at the end, so no connection is held
        // between calls.
        SQLiteDatabase database = new QuestionDatabase().openDatabase(App.getContext());
        Cursor cursor = database.rawQuery("select * from questionentity where kemu=?", new String[]{kemu});
        List<QuestionEntity> questionEntityList = new ArrayList<>();
        // When no row matches the subject, moveToFirst returns false and the method returns an
        // empty list rather than null.
        if (cursor.moveToFirst()){
            do {
                QuestionEntity questionEntity = new QuestionEntity();
                questionEntity.ID = cursor.getInt(cursor.getColumnIndex("id"));
                questionEntity.Question = cursor.getString(cursor.getColumnIndex("question"));
                questionEntity.Type = cursor.getInt(cursor.getColumnIndex("type"));
                questionEntity.An1 = cursor.getString(cursor.getColumnIndex("an1"));
                questionEntity.An2 = cursor.getString(cursor.getColumnIndex("an2"));
                questionEntity.An3 = cursor.getString(cursor.getColumnIndex("an3"));
                questionEntity.An4 = cursor.getString(cursor.getColumnIndex("an4"));
                questionEntity.AnswerTrue = cursor.getString(cursor.getColumnIndex("answertrue"));
                questionEntity.explain = cursor.getString(cursor.getColumnIndex("explain"));
                questionEntityList.add(questionEntity);
            }while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        return questionEntityList;
    }

    /**
     * Opens the existing copy when the file is present, so the asset is copied at most once while
     * that file remains.
     */
    @SuppressLint("SdCardPath")
    public SQLiteDatabase openDatabase(Context context) {
        String dbfile = "/data/data/" + context.getPackageName()
                + "/databases";
        String pathStr = dbfile + "/" + "motuoche.db";
        File fpath = new File(pathStr);
        if (fpath.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(fpath, null);
        }

        File path = new File(dbfile);
        Log.i("test", "pathStr="+path);
        // mkdir returns false when the directory already exists as well as when creation fails.
        // Either way the outcome is only logged and the copy is still attempted.
        if (path.mkdir()) {
            Log.i("test", "创建成功");
        } else {
            Log.i("test", "创建失败");
        }

        // 从assets目录复制数据库文件，复制完成后重新打开
        InputStream is;
        try {
            is = context.getAssets().open("motuoche.db");
            Log.i("test", ""+is);
            FileOutputStream fos = new FileOutputStream(fpath);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // count bytes actually read, so a final partial chunk of, say, 300 bytes is not padded
            // to 1024.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On any I/O error while copying, null is returned instead of a database.
            return null;
        }
        // After a successful copy the file exists, so this second call takes the early branch and
        // opens it.
        return openDatabase(context);
    }
}
