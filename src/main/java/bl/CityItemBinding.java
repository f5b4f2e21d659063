/*
 * Hand-written binding for city_item that looks up tv_city_name once, at inflation.
 */
package bl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * View binding of layout city_item: the row and its city name.
 */
public final class CityItemBinding {

    private final View root;
    public final TextView tvCityName;

    private CityItemBinding(View root) {
        this.root = root;
        this.tvCityName = root.findViewById(R.id.tv_city_name);
    }

    public View getRoot() {
        return root;
    }

    public static CityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent, so root becomes the parent and
        // tvCityName is searched under it.
        return new CityItemBinding(inflater.inflate(R.layout.city_item, parent, attachToParent));
    }
}
