/*
 * Lists share targets as rows that each show an app label and icon. Each item must be a
 * ResolveInfo; getView reads its application's label and icon through the activity's
 * PackageManager. It then sizes the row's views with DisplayUtils scale helpers against a
 * 1280-wide design. A third view in each row is kept invisible.
 */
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

public final class ShareAdapter extends ArrayAdapter<Object> {


    private int layoutId;
    private DisplayUtils utils = DisplayUtils.getInstance();
    private Activity activity;
    private Object[] items;

    public ShareAdapter(Activity activity, int layoutId, Object[] items) {
        super(activity, R.layout.share, items);
        this.activity = activity;
        this.items = items;
        this.layoutId=R.layout.share;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = this.activity.getLayoutInflater();

        // A new row is inflated on every call instead of reusing convertView.
        convertView = inflater.inflate(R.layout.share, null);

        TextView label = ((TextView)convertView.findViewById(R.id.textadaptermm));
        label.setTypeface(FontHelper.typeface);
        FontHelper.setSize(label, 15);
        ((ResolveInfo)this.items[position]).activityInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString();
        label.setText(((ResolveInfo)this.items[position]).activityInfo.applicationInfo.loadLabel(this.activity.getPackageManager()).toString());
        ImageView icon = (ImageView)convertView.findViewById(R.id.logomm);
        ((ImageView)convertView.findViewById(R.id.Colledcted)).setVisibility(View.INVISIBLE);
        icon.setImageDrawable(((ResolveInfo)this.items[position]).activityInfo.applicationInfo.loadIcon(this.activity.getPackageManager()));
        // These casts need the views' parent in R.layout.share to be a FrameLayout. With
        // screenWidth 1920 the label is 600 pixels wide and starts 225 pixels in, right of the
        // icon, which starts 15 pixels in.
        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams)convertView.findViewById(R.id.textadaptermm).getLayoutParams();
        labelParams.width = DisplayUtils.scaleWidth(400);
        labelParams.leftMargin = DisplayUtils.scaleWidth(150);
        // The invisible Colledcted view still gets a size, since INVISIBLE, unlike GONE, keeps its
        // space in the layout.
        FrameLayout.LayoutParams collectedParams = (FrameLayout.LayoutParams)convertView.findViewById(R.id.Colledcted).getLayoutParams();
        collectedParams.width = DisplayUtils.scaleWidth(30);
        collectedParams.height = DisplayUtils.scaleHeight(35);
        collectedParams.rightMargin = DisplayUtils.scaleWidth(20);
        FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams)convertView.findViewById(R.id.logomm).getLayoutParams();
        iconParams.leftMargin = DisplayUtils.scaleWidth(10);
        return convertView;
    }
}
