/*
 * Process-wide singleton, created lazily through a holder class, that hands out random texts. It
 * holds one list of TextContent that is replaced as a whole and string lists stored per key.
 * Callers fill it through setTexts and putTexts and read it through the random getters, which
 * return null or an empty string when nothing is stored.
 */
package p5;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import ev.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SearchTextProvider {

  public static final String EMPTY_STRING = "";

  public static class InstanceHolder {
    public static final SearchTextProvider INSTANCE = new SearchTextProvider();
  }

  public Map<String, List<String>> textsByKey;
  public List<TextContent> texts;

  public SearchTextProvider() {
    textsByKey = new HashMap<>();
  }

  public static SearchTextProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public String getRandomSearchHint() {
    long mUptime = SystemClock.uptimeMillis();
    // The parity of the uptime picks one of two fixed hints; for example, 1001 ms is odd and
    // returns the first one.
    if (mUptime % 2 == 1) {
      return "\u641c\u7d22\u5929\u5b89\u95e8";
    }
    return "\u5bfc\u822a\u5230\u5929\u5b89\u95e8";
  }

  public TextContent getRandomText() {
    if (!CollectionUtils.isEmpty(texts)) {
      Random random = new Random();
      return texts.get(random.nextInt(texts.size()));
    }
    return null;
  }

  public void putTexts(String key, List<String> texts) {
    // Null or empty lists are ignored, so they never overwrite an existing entry for the key.
    if (!CollectionUtils.isEmpty(texts)) {
      textsByKey.put(key, texts);
    }
  }

  public String getRandomTextByKey(String key) {
    String ret = EMPTY_STRING;
    if (!CollectionUtils.isEmpty(textsByKey)) {
      List<String> texts = textsByKey.get(key);
      if (!CollectionUtils.isEmpty(texts)) {
        Random random = new Random();
        ret = texts.get(random.nextInt(texts.size()));
      }
    }
    return ret;
  }

  public boolean hasTexts(String key) {
    if (!CollectionUtils.isEmpty(textsByKey)) {
      List<String> texts = textsByKey.get(key);
      return !CollectionUtils.isEmpty(texts);
    }
    return false;
  }

  public void setTexts(List<TextContent> texts) {
    this.texts = texts;
  }

}
