package mimelin;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytavan.skipbo.R;

/**
 * Lists share targets. Each item must be a ResolveInfo, because getView casts it.
 */
public final class ShareAdapter extends ArrayAdapter<Object> {


    private int layoutId;
    private DisplayUtils utils = DisplayUtils.getInstance();
    private Activity activity;
    private Object[] items;

    public ShareAdapter(Activity paramLayoutInflater, int paramInt, Object[] paramArrayOfObject) {
        // The layout id argument has no effect, and rows always use R.layout.share.
        super(paramLayoutInflater, R.layout.share, paramArrayOfObject);
        this.activity = paramLayoutInflater;
        this.items = paramArrayOfObject;
        this.layoutId=R.layout.share;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {

        LayoutInflater localLayoutInflater = this.activity.getLayoutInflater();

        // A new row is inflated on every call instead of reusing paramView.
        paramView = localLayoutInflater.inflate(R.layout.share, null);

        TextView localTextView = ((TextView)paramView.findViewById(R.id.textadaptermm));
        localTextView.setTypeface(FontHelper.typeface);
        FontHelper.setSize(localTextView, 15);
        ((ResolveInfo)this.items[paramInt]).activityInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString();
        localTextView.setText(((ResolveInfo)this.items[paramInt]).activityInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());
        ImageView localImageView = (ImageView)paramView.findViewById(R.id.logomm);
        ((ImageView)paramView.findViewById(R.id.Colledcted)).setVisibility(View.INVISIBLE);
        localImageView.setImageDrawable(((ResolveInfo)this.items[paramInt]).activityInfo.applicationInfo.loadIcon(this.activity.getPackageManager()));
        FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)paramView.findViewById(R.id.textadaptermm).getLayoutParams();
        // Reference pixels: on a 1920-wide screen, 400 becomes 600 and 150 becomes 225.
        localLayoutParams.width = DisplayUtils.scaleWidth(400);
        localLayoutParams.leftMargin = DisplayUtils.scaleWidth(150);
        FrameLayout.LayoutParams localLayoutParams1 = (FrameLayout.LayoutParams)paramView.findViewById(R.id.Colledcted).getLayoutParams();
        localLayoutParams1.width = DisplayUtils.scaleWidth(30);
        localLayoutParams1.height = DisplayUtils.scaleHeight(35);
        localLayoutParams1.rightMargin = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams localLayoutParams2 = (FrameLayout.LayoutParams)paramView.findViewById(R.id.logomm).getLayoutParams();
        localLayoutParams2.leftMargin = DisplayUtils.scaleWidth(10);
        return paramView;
    }
}
