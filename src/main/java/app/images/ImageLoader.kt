package app.images

/** Callers in this package name the Glide loader of package images. */
typealias ImageLoader = images.ImageLoader
