package fontloading

typealias FontRequestHandler = androidx.emoji2.text.EmojiCompat.MetadataRepoLoader
