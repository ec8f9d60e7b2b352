package unnamed

/**
 * Контроллер для взаимодействия с баннерами.
 */
class BannersController(private val bannersRepository: BannerRepository) {
}
