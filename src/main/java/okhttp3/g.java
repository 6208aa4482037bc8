package okhttp3;

import java.util.HashMap;

/** Receives a list answer: b(tag, entry) starts it afresh, a(tag, entry) takes one entry, a(tag) reports an error. */
public interface g {
    void a(String tag);

    void a(String tag, HashMap entry);

    void b(String tag, HashMap entry);
}
