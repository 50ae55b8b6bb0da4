package com.here.wdo.famo.whatsremove;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.here.wdo.famo.R;

public class AppUseActivitys extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Button nextButton, finishButton;
    private int[] pageImages = {R.drawable.howitswork1, R.drawable.howitworks2};
    private ViewPager pager;
    private IntroPagerAdapter adapter;
    private ImageView[] dotViews;
    private LinearLayout dotsLayout;
    Context context = this;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    private int pageCount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guidelines);
        preferences= PreferenceManager.getDefaultSharedPreferences(context);
        editor=preferences.edit();

        pager = (ViewPager) findViewById(R.id.pager_introduction);
        nextButton = (Button) findViewById(R.id.btn_next);
        finishButton=(Button)findViewById(R.id.btn_finish);
        dotsLayout=(LinearLayout)findViewById(R.id.viewPagerCountDots);

        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        adapter = new IntroPagerAdapter(AppUseActivitys.this,pageImages);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(this);

        setupDots();

    }

    private void  setupDots(){

        pageCount=adapter.getCount();
        dotViews=new ImageView[pageCount];
        for (int i=0;i<pageCount;i++){
            dotViews[i]=new ImageView(this);
            dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(4,0,4,0);
            dotsLayout.addView(dotViews[i],params);

        }

        dotViews[0].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        for (int j=0;j<pageCount;j++){
            dotViews[j].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dotViews[i].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
        if ((i+1)==pageCount){

            nextButton.setVisibility(View.GONE);
            finishButton.setVisibility(View.VISIBLE);
        }
        else{

                nextButton.setVisibility(View.VISIBLE);
                finishButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.btn_next:

                pager.setCurrentItem((pager.getCurrentItem()<pageCount?pager.getCurrentItem()+1:0));
                break;
            case R.id.btn_finish:
                startActivity(new Intent(AppUseActivitys.this, MainDrawerActivitys.class));
                finish();
                editor.putBoolean(AppConstants.firstTimeKey,false);
                editor.commit();

                break;
        }
    }

}
