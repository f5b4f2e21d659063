package sidepage;

import androidx.fragment.app.Fragment;

/**
 * The home page's side page.
 */
public class HomeSidePageFragment extends Fragment {
}
