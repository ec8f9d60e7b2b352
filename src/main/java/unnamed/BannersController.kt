package unnamed

/**
 * Контроллер для взаимодействия с баннерами.
 */
class BannersController(val bannersRepository: BannerRepository) {
}
