/*
 * Loads the icon lists for the icon-study screens from bundled JSON assets and holds each icon's
 * display name and image url. getIcons picks one of six asset files by type, reads the whole file,
 * and rewrites every image url to point at a bundled asset image, so IconAdapter's Glide call
 * loads a local file.
 */
package paper.fsdfaqw.motobike.entity;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import paper.fsdfaqw.motobike.App;

public class IconModel {

    private String url;
    private String name;


    public static List<IconModel> getIcons(int type){
        String path = "";
        // Types 1 to 6 map to type1.json through type6.json; any other type leaves path empty.
        switch (type){
            case 1:
                path = "摩托车数据/摩托车图标学习/type1.json";
                break;
            case 2:
                path = "摩托车数据/摩托车图标学习/type2.json";
                break;
            case 3:
                path = "摩托车数据/摩托车图标学习/type3.json";
                break;
            case 4:
                path = "摩托车数据/摩托车图标学习/type4.json";
                break;
            case 5:
                path = "摩托车数据/摩托车图标学习/type5.json";
                break;
            case 6:
                path = "摩托车数据/摩托车图标学习/type6.json";
                break;
        }
        final StringBuilder builder = new StringBuilder();
        try {
            final AssetManager assetManager = App.getContext().getAssets();
            final BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(path)));
            String line;
            // Lines are joined without separators, which is enough for JSON because newlines there
            // are only whitespace.
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
            List<IconModel> list = new ArrayList<>();

            JSONArray jsonArray = new JSONArray(builder.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                IconModel iconModel = new IconModel();
                // name and url must both be JSON strings, or these casts throw ClassCastException,
                // which is not caught here.
                iconModel.setName((String) object.get("name"));
                String imgurl = (String) object.get("url");
                // Keeps the last path segment with its leading slash, so each url must contain
                // '/'. Example: type 3 and url "icons/a.png" give "/a.png", and the final url is
                // the asset folder followed by "3/a.png".
                String imgName = imgurl.substring(imgurl.lastIndexOf("/"));
                imgurl = "file:///android_asset/摩托车数据/摩托车图标学习/"+type+imgName;
                iconModel.setUrl(imgurl);
                list.add(iconModel);
            }
            return list;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }


    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
