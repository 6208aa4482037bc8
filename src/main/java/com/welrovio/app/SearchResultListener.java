/*
 * Turns a playlist response into tabbed category pages on the test activity. The body is split
 * into blocks and a leading header block is dropped. Each usable block yields one item map that is
 * appended to the activity's categories. Items are then grouped by distinct category into the
 * links list, with matching tab titles. An all-items page goes first, and then the pager adapter
 * and tab mediator are attached. An empty body or no items hides the tabs and shows a toast.
 */
package com.welrovio.app;

import android.view.View;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class SearchResultListener implements ResponseCallback {
    final TestActivity activity;

    SearchResultListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String endpoint, String response, HashMap headers) {
        // An empty body means no data: the bottom layout and tabs are hidden and a message toast
        // is shown.
        if (response.equals("")) {
            ToastHelper.showToast(activity.getApplicationContext(), StringDecrypter.decrypt(""));
            activity.bottomLayout.setVisibility(View.GONE);
            activity.categoryTabs.setVisibility(View.GONE);
        } else {
            ArrayList<String> blocks = new ArrayList<>(Arrays.asList(response.split(StringDecrypter.decrypt(""))));
            // Only the first block is tested against the header prefix, without regard to case;
            // later blocks are kept even if they match.
            if (blocks.size() > 0 && blocks.get(0).toLowerCase().startsWith(StringDecrypter.decrypt(""))) {
                blocks.remove(0);
            }
            ArrayList<String> lines = new ArrayList<>();
            ArrayList<String> sections = new ArrayList<>();
            int i = 0;
            while (i < blocks.size()) {
                String logo = "";
                String path = "";
                String subtitle = "";
                String category = "";
                String optionName = "";
                String optionValue = "";
                String entryLine = "";
                try {
                    lines = new ArrayList<>(Arrays.asList(blocks.get(i).split("\n")));
                    String block = blocks.get(i);
                    // The path is the text before the first space of the block; a block with no
                    // space leaves it empty.
                    int firstSpace = block.indexOf(" ");
                    if (firstSpace != -1) {
                        path = block.substring(0, firstSpace);
                    }
                    Matcher firstMatcher = Pattern.compile(StringDecrypter.decrypt("")).matcher(block);
                    if (firstMatcher.find()) {
                        subtitle = firstMatcher.group(1);
                    }
                    Matcher secondMatcher = Pattern.compile(StringDecrypter.decrypt("")).matcher(block);
                    if (secondMatcher.find()) {
                        category = secondMatcher.group(1);
                    }
                    // Later lines win: if several lines match a separator or marker, the last
                    // matching line sets logo, entryLine, optionName and optionValue.
                    for (String line : lines) {
                        int separatorIndex = line.indexOf(StringDecrypter.decrypt(""));
                        if (separatorIndex != -1 && line.length() > separatorIndex) {
                            // The logo skips exactly one character after the separator index. For
                            // example, a separator at index 5 in a 20-character line gives
                            // characters 6 to 19.
                            logo = line.substring(separatorIndex + 1, line.length());
                        }
                        if (line.contains(StringDecrypter.decrypt(""))) {
                            entryLine = line;
                        }
                        if (line.contains(StringDecrypter.decrypt(""))) {
                            int nameIndex = line.indexOf(StringDecrypter.decrypt(""));
                            if (nameIndex != -1) {
                                optionName = line.substring(nameIndex + 1, line.length());
                            }
                        }
                        if (line.contains(StringDecrypter.decrypt(""))) {
                            int valueIndex = line.indexOf(StringDecrypter.decrypt(""));
                            if (valueIndex != -1) {
                                optionValue = line.substring(valueIndex + 1, line.length());
                            }
                        }
                        // The contains check keeps each category once in first-seen order.
                        // Categories are recorded even for blocks that produce no item, so such a
                        // section still gets a tab, with a count of 0.
                        if (!sections.contains(category)) {
                            sections.add(category);
                        }
                    }
                    // A block becomes an item only if some line contained the entry marker.
                    if (!entryLine.equals("")) {
                        // A new map is made for each item because itemMap is a shared activity
                        // field; refilling one map would make every list entry the same object.
                        activity.itemMap = new HashMap<>();
                        activity.itemMap.put(StringDecrypter.decrypt(""), path);
                        activity.itemMap.put(StringDecrypter.decrypt(""), entryLine);
                        activity.itemMap.put(StringDecrypter.decrypt(""), category);
                        activity.itemMap.put(StringDecrypter.decrypt(""), activity.currentTitle);
                        if (!subtitle.equals("")) {
                            activity.itemMap.put(StringDecrypter.decrypt(""), subtitle);
                        }
                        if (!optionName.equals("")) {
                            activity.itemMap.put(StringDecrypter.decrypt(""), optionName);
                            activity.itemMap.put(StringDecrypter.decrypt(""), optionValue);
                        }
                        if (!logo.equals("")) {
                            activity.itemMap.put(StringDecrypter.decrypt(""), logo);
                        }
                        activity.categories.add(activity.itemMap);
                    }
                } catch (Exception e) {
                    // A failing block is reported as a toast of the exception and skipped, and the
                    // loop moves on to the next block.
                    ToastHelper.showToast(activity.getApplicationContext(), e.toString());
                }
                i++;
            }
            if (activity.categories.size() > 0) {
                for (String section : sections) {
                    ArrayList<Object> sectionItems = new ArrayList<>();
                    for (Object entry : activity.categories) {
                        HashMap mapping = (HashMap) entry;
                        // Items are grouped by comparing each item's stored category text with the
                        // section name. With 5 items of which 2 match, the section gets 2 entries
                        // and a count of 2.
                        if (mapping.get(StringDecrypter.decrypt("")).toString().equals(section)) {
                            sectionItems.add(entry);
                        }
                    }
                    int channelCount = sectionItems.size();
                    activity.itemMap = new HashMap<>();
                    activity.itemMap.put(StringDecrypter.decrypt(""), section);
                    activity.itemMap.put(StringDecrypter.decrypt(""), sectionItems);
                    activity.links.add(activity.itemMap);
                    // An empty category gets a title made from fixed text and the count, without
                    // the section name.
                    if (section.equals("")) {
                        activity.titles.add(StringDecrypter.decrypt("") + channelCount + StringDecrypter.decrypt(""));
                    } else {
                        activity.titles.add(section + StringDecrypter.decrypt("") + channelCount + StringDecrypter.decrypt(""));
                    }
                }
                // The all-items title uses blocks.size(), which counts every block left after the
                // header is dropped, including those that produced no item. The title and its page
                // are inserted at index 0 so the first tab is the combined list.
                activity.titles.add(0, StringDecrypter.decrypt("") + StringDecrypter.decrypt("") + blocks.size() + StringDecrypter.decrypt(""));
                activity.itemMap = new HashMap<>();
                activity.itemMap.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                activity.itemMap.put(StringDecrypter.decrypt(""), activity.categories);
                activity.links.add(0, activity.itemMap);
                for (String title : activity.titles) {
                    activity.categoryTabs.addTab(activity.categoryTabs.newTab().setText(title));
                }
                // The adapter's pages follow links, and titles holds one entry per page in the
                // same order; TabTitleConfigurator depends on that by position.
                activity.pager.setAdapter(new AdGridAdapter(activity, activity.links));
                new TabLayoutMediator(activity.categoryTabs, activity.pager, true, new TabTitleConfigurator(this)).attach();
                activity.bottomLayout.setVisibility(View.GONE);
                activity.categoryTabs.setVisibility(View.VISIBLE);
            } else {
                activity.bottomLayout.setVisibility(View.GONE);
                activity.categoryTabs.setVisibility(View.GONE);
                ToastHelper.showToast(activity.getApplicationContext(), StringDecrypter.decrypt(""));
            }
        }
    }

    @Override
    public void onError(String endpoint, String error) {
        // On a request failure the spinner and tabs are hidden and the error text itself is shown
        // as a toast.
        activity.loadingBar.setVisibility(View.GONE);
        activity.categoryTabs.setVisibility(View.GONE);
        ToastHelper.showToast(activity.getApplicationContext(), error);
    }
}
