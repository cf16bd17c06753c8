/*
 * Looks up the top bar, list and banner container of SubjectActivity by id and stores them in its
 * fields; unbind() nulls them and the target.
 */
package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class SubjectActivity_ViewBinding implements Unbinder {
    private SubjectActivity target;


    public SubjectActivity_ViewBinding(SubjectActivity subjectActivity, View view) {
        this.target = subjectActivity;
        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has another type, so the layout must contain all three.
        subjectActivity.topBar =  Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        subjectActivity.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        subjectActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.list = null;
        target.bannerView = null;
        target = null;
    }
}
