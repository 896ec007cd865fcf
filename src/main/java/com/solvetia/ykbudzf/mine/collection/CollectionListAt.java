/*
 * Hosts the favourites screen. initData adds four tabs, each paired with a title and a page from
 * CollectionPageFactory, and attaches them to a ViewPager through CollectionPagerAdapter. Page
 * changes set exactly one of the view model's five tab-selected flags. An observer is registered
 * on each of the view model's five edit events, and the handleXEdit methods post a TabEditEvent on
 * RxBus carrying a type number and that tab's edit-mode flag.
 */
package com.solvetia.ykbudzf.mine.collection;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.idnivm.base.BaseFragment;
import core.mvvm.bus.RxBus;
import core.mvvm.utils.StatusBarHelper;
import core.mvvm.utils.StatusBarInit;
import com.solvetia.R;
import com.solvetia.BR;
import com.solvetia.databinding.CollectionListBinding;
import com.renlelia.beans.TabEditEvent;
import core.app.injection.RepositoryProvider;
import b.n.h.CollectionPagerAdapter;
import b.n.l.g.k1.CollectionPageFactory;
import b.n.l.g.k1.FifthEditObserver;
import b.n.l.g.k1.FirstEditObserver;
import b.n.l.g.k1.FourthEditObserver;
import b.n.l.g.k1.SecondEditObserver;
import b.n.l.g.k1.ThirdEditObserver;

import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.BaseAt;

import java.util.ArrayList;

public class CollectionListAt extends BaseAt<CollectionListBinding, CollectionListViewModel> {
    public CollectionPagerAdapter pagerAdapter;
    /**
     * fragments and titles are filled in the same order, so index i of each refers to the same
     * tab.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList();
    public ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Tab order and factory numbers differ: position 0 uses create(2), position 1 create(1),
        // position 2 create(3) and position 3 create(4). The matching edit handler posts the same
        // number, so position 0 pairs create(2) with TabEditEvent(2, ...).
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电视剧"));
        titles.add("电视剧");
        fragments.add(CollectionPageFactory.create(2));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("电影"));
        titles.add("电影");
        fragments.add(CollectionPageFactory.create(1));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("综艺"));
        titles.add("综艺");
        fragments.add(CollectionPageFactory.create(3));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("动漫"));
        titles.add("动漫");
        fragments.add(CollectionPageFactory.create(4));
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The adapter receives both lists before it is attached to the ViewPager, so the pager
        // first queries a filled adapter.
        pagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setTitles(titles);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 4 each set their own flag true and the other four false, and any
                // other position leaves the flags unchanged; swiping to position 2, for example,
                // sets thirdTabSelected and clears the rest.
                if(position == 0){
                    viewModel.firstTabSelected.set(true);
                    viewModel.secondTabSelected.set(false);
                    viewModel.thirdTabSelected.set(false);
                    viewModel.fourthTabSelected.set(false);
                    viewModel.fifthTabSelected.set(false);
                }else if (position== 1){
                    viewModel.firstTabSelected.set(false);
                    viewModel.secondTabSelected.set(true);
                    viewModel.thirdTabSelected.set(false);
                    viewModel.fourthTabSelected.set(false);
                    viewModel.fifthTabSelected.set(false);
                }else if(position == 2){
                    viewModel.firstTabSelected.set(false);
                    viewModel.secondTabSelected.set(false);
                    viewModel.thirdTabSelected.set(true);
                    viewModel.fourthTabSelected.set(false);
                    viewModel.fifthTabSelected.set(false);
                }else if (position == 3){
                    viewModel.firstTabSelected.set(false);
                    viewModel.secondTabSelected.set(false);
                    viewModel.thirdTabSelected.set(false);
                    viewModel.fourthTabSelected.set(true);
                    viewModel.fifthTabSelected.set(false);
                }else if(position== 4){
                    viewModel.firstTabSelected.set(false);
                    viewModel.secondTabSelected.set(false);
                    viewModel.thirdTabSelected.set(false);
                    viewModel.fourthTabSelected.set(false);
                    viewModel.fifthTabSelected.set(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.collection_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightMode(this,true);
        StatusBarInit.init(this);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CollectionListViewModel initViewModel() {
        return new CollectionListViewModel(AppApplication.getInstance(), RepositoryProvider.provideRepository());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each observer is built with this activity and is tied to its lifecycle through
        // observe(this, ...).
        viewModel.firstEditEvent.observe(this, new FirstEditObserver(this));
        viewModel.secondEditEvent.observe(this, new SecondEditObserver(this));
        viewModel.thirdEditEvent.observe(this, new ThirdEditObserver(this));
        viewModel.fourthEditEvent.observe(this, new FourthEditObserver(this));
        viewModel.fifthEditEvent.observe(this, new FifthEditObserver(this));
    }

    /**
     * Public entry points that forward to the private posting methods below; the Void argument is
     * never used.
     */
    public void handleFirstEdit(Void unused){
        onFirstEditClick(unused);
    }
    public void handleSecondEdit(Void unused){
        onSecondEditClick(unused);
    }
    public void handleThirdEdit(Void unused){
        onThirdEditClick(unused);
    }
    public void handleFourthEdit(Void unused){
        onFourthEditClick(unused);
    }
    public void handleFifthEdit(Void unused){
        onFifthEditClick(unused);
    }

    private void onFirstEditClick(Void unused){
        // Passes the ObservableBoolean instance itself, not its current value. When this runs in
        // response to firstEditEvent, the flag already holds the toggled mode, because the view
        // model changes it before calling the event.
        RxBus.getDefault().post(new TabEditEvent(2,viewModel.firstEditMode));
    }
    private void onSecondEditClick(Void unused){
        RxBus.getDefault().post(new TabEditEvent(1,viewModel.secondEditMode));
    }
    private void onThirdEditClick(Void unused){
        RxBus.getDefault().post(new TabEditEvent(3,viewModel.thirdEditMode));
    }
    private void onFourthEditClick(Void unused){
        RxBus.getDefault().post(new TabEditEvent(4,viewModel.fourthEditMode));
    }
    private void onFifthEditClick(Void unused){
        // Uses type number 5, continuing the per-handler numbering used above.
        RxBus.getDefault().post(new TabEditEvent(5,viewModel.fifthEditMode));
    }

}
