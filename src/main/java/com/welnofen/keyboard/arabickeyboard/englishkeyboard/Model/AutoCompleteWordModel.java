package com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A trie of words. autoComplete lists every stored word that starts with the prefix, in
 * alphabetical order, the prefix itself first when it is a word.
 */
public class AutoCompleteWordModel {

    private final Node root = new Node();

    public void insert(String word) {
        if (word == null || word.isEmpty()) {
            return;
        }
        Node node = root;
        for (int i = 0; i < word.length(); i++) {
            node = node.children.computeIfAbsent(word.charAt(i), c -> new Node());
        }
        node.word = true;
    }

    /**
     * Returns a new mutable list, empty when no word starts with the prefix.
     */
    public List<String> autoComplete(String prefix) {
        List<String> words = new ArrayList<>();
        Node node = root;
        for (int i = 0; i < prefix.length() && node != null; i++) {
            node = node.children.get(prefix.charAt(i));
        }
        if (node != null) {
            collect(node, new StringBuilder(prefix), words);
        }
        return words;
    }

    private void collect(Node node, StringBuilder word, List<String> words) {
        if (node.word) {
            words.add(word.toString());
        }
        for (Map.Entry<Character, Node> child : node.children.entrySet()) {
            word.append(child.getKey());
            collect(child.getValue(), word, words);
            word.setLength(word.length() - 1);
        }
    }

    private static final class Node {
        final Map<Character, Node> children = new TreeMap<>();
        boolean word;
    }
}
