package barcode

/** Callers in this package name the QR generator of package qr. */
typealias QrCodeGenerator = qr.QrCodeGenerator
