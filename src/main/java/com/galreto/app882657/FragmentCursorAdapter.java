package com.galreto.app882657;
// PLACEHOLDER (section 6)
public abstract class FragmentCursorAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    public FragmentCursorAdapter(final android.content.Context context, final android.support.v4.app.FragmentManager fm, final android.database.Cursor c) {
        super(fm);
    }
    public abstract android.support.v4.app.Fragment createFragment(android.database.Cursor cursor);
    @Override
    public android.support.v4.app.Fragment getItem(final int position) {
        return null;
    }
    @Override
    public int getCount() {
        return 0;
    }
}
