package fontcallbacks

typealias EmojiCompatCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
