package unnamed

// Some screens read the pinned view ids (ViewResourceIds) under this shorter name.
typealias ResIds = ViewResourceIds
