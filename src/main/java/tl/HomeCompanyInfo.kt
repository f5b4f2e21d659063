package tl

import app.citydata.CityInfo

/**
 * The data of a city row: its city.
 */
class HomeCompanyInfo(val address: CityInfo?)
