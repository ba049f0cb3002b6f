package com.zalbenex.live.retrofit;

import com.zalbenex.live.model.JsonBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The server's API. Every call is a POST to api/{method name}; the login token, where a call
 * needs one, goes in the "token" header, and values go in a JSON body or as query parameters.
 */
public interface ApiStores {

    // ---- account ----

    @POST("api/getCode")
    Observable<JsonBean> getCode(@Body RequestBody body);

    @POST("api/checkMobileCode")
    Observable<JsonBean> checkMobileCode(@Header("token") String token, @Body RequestBody body);

    @POST("api/changePwd")
    Observable<JsonBean> changePwd(@Body RequestBody body);

    @POST("api/login")
    Observable<JsonBean> login(@Body RequestBody body);

    @POST("api/loginByCode")
    Observable<JsonBean> loginByCode(@Body RequestBody body);

    @POST("api/register")
    Observable<JsonBean> register(@Body RequestBody body);

    @POST("api/updateJgId")
    Observable<JsonBean> updateJgId(@Header("token") String token, @Query("jg_id") String jgId);

    @POST("api/logout")
    Observable<JsonBean> logout(@Header("token") String token);

    @POST("api/getUserInfo")
    Observable<JsonBean> getUserInfo(@Header("token") String token);

    @POST("api/updateUserInfo")
    Observable<JsonBean> updateUserInfo(@Header("token") String token, @Body RequestBody body);

    @POST("api/getCustomerList")
    Observable<JsonBean> getCustomerList(@Header("token") String token);

    @POST("api/getPrivacySetting")
    Observable<JsonBean> getPrivacySetting(@Header("token") String token);

    @POST("api/setPrivacySetting")
    Observable<JsonBean> setPrivacySetting(@Header("token") String token, @Body RequestBody body);

    /** Turns one of my notification switches ("key": notice or im_notice) on (1) or off (0); the reply is my profile. */
    @POST("api/setPushNotifySetting")
    Observable<JsonBean> setPushNotifySetting(@Header("token") String token, @Body RequestBody body);

    /** Names the badge of my fans group ("badge_name"); the reply is my profile. */
    @POST("api/setBadgeName")
    Observable<JsonBean> setBadgeName(@Header("token") String token, @Body RequestBody body);

    @POST("api/setPayPwd")
    Observable<JsonBean> setPayPwd(@Header("token") String token, @Body RequestBody body);

    @POST("api/scanCode")
    Observable<JsonBean> scanCode(@Header("token") String token, @Query("code") String code);

    @POST("api/confirmLogin")
    Observable<JsonBean> confirmLogin(@Header("token") String token, @Query("code") String code);

    // ---- user centre ----

    @POST("api/addFeedback")
    Observable<JsonBean> addFeedback(@Header("token") String token, @Body RequestBody body);

    @POST("api/addAutoReply")
    Observable<JsonBean> addAutoReply(@Header("token") String token, @Body RequestBody body);

    /** An upload token for the image store; the reply has "token" and "domain". */
    @POST("api/getQiniuToken")
    Observable<JsonBean> getQiniuToken(@Header("token") String token);

    @POST("api/applyChannel")
    Observable<JsonBean> applyChannel(@Header("token") String token, @Body RequestBody body);

    /** The recharge options (an array). */
    @POST("api/getCoinList")
    Observable<JsonBean> getCoinList(@Header("token") String token);

    /** Orders the recharge option id; the reply's "pay_url" is the payment page. */
    @POST("api/cratePayUrl")
    Observable<JsonBean> cratePayUrl(@Header("token") String token, @Query("id") int id);

    /** The mall's goods (an array), by price in order "asc" or "desc". */
    @POST("api/getGoodsList")
    Observable<JsonBean> getGoodsList(@Header("token") String token, @Query("order") String order);

    @POST("api/getGoodsDetail")
    Observable<JsonBean> getGoodsDetail(@Header("token") String token, @Body RequestBody body);

    /** A customer-service user to chat with. */
    @POST("api/getCustomerInfo")
    Observable<JsonBean> getCustomerInfo(@Header("token") String token);

    /** Exchanges goods for coins, checked with the payment password. */
    @POST("api/doPay")
    Observable<JsonBean> doPay(@Header("token") String token, @Body RequestBody body);

    @POST("api/getExchangeRecordList")
    Observable<JsonBean> getExchangeRecordList(@Header("token") String token);

    /** Income records of type 0 coins, 1 diamonds, 2 vouchers in the month date ("yyyy/MM"), under "data". */
    @POST("api/getIncomeList")
    Observable<JsonBean> getIncomeList(@Header("token") String token, @Query("page") int page,
                                       @Query("type") int type, @Query("date") String date);

    /** The task centre: lists "sign" (one entry), "novice", "daily" and "invite". */
    @POST("api/getTaskList")
    Observable<JsonBean> getTaskList(@Header("token") String token);

    /**
     * The daily sign: "is_sign" (1 signed today), "order" (days signed in the current run of
     * seven) and "list" (the coins of days one to seven).
     */
    @POST("api/getSignInfo")
    Observable<JsonBean> getSignInfo(@Header("token") String token);

    /** Signs in for today, once a day, adding that day's coins; the reply has "lz_num" and "order". */
    @POST("api/doSign")
    Observable<JsonBean> doSign(@Header("token") String token);

    /** My distribution summary (DistributionBean). */
    @POST("api/getDistributeInfo")
    Observable<JsonBean> getDistributeInfo(@Header("token") String token);

    /** The friends I invited (an array). */
    @POST("api/getInviteList")
    Observable<JsonBean> getInviteList(@Header("token") String token);

    /** My invitation link, as "url". */
    @POST("api/getShareInfo")
    Observable<JsonBean> getShareInfo(@Header("token") String token);

    /** My team: counts "one" (invited by me), "two" (invited by them), "total", and a page of "list". */
    @POST("api/getMyTeamList")
    Observable<JsonBean> getMyTeamList(@Header("token") String token, @Query("page") int page);

    /** One member of my team ("user"), with the friends they invited ("total", "list"). */
    @POST("api/getMyTeamDetail")
    Observable<JsonBean> getMyTeamDetail(@Header("token") String token, @Query("id") int id);

    /** A wallet's withdrawable "balance" and a page of its records ("list"). */
    @POST("api/getWalletInfo")
    Observable<JsonBean> getWalletInfo(@Header("token") String token, @Query("type") int type,
                                       @Query("page") int page);

    @POST("api/doWithdraw")
    Observable<JsonBean> doWithdraw(@Header("token") String token, @Body RequestBody body);

    /** My level, experience and privileges (LevelPrivilegeBean). */
    @POST("api/getLevelInfo")
    Observable<JsonBean> getLevelInfo(@Header("token") String token);

    // ---- home ----

    /** The app's settings (model.ConfigBean). */
    @POST("api/getConfig")
    Observable<JsonBean> getConfig();

    /** An IM identity for a visitor: "userId" and "userSig". */
    @POST("api/getVisitorUserSig")
    Observable<JsonBean> getVisitorUserSig();

    // ---- schedule ----

    @POST("api/getScheduleMatchList")
    Observable<JsonBean> getScheduleMatchList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getScheduleBkMatchList")
    Observable<JsonBean> getScheduleBkMatchList(@Header("token") String token, @Body RequestBody body);

    @POST("api/reserveMatch")
    Observable<JsonBean> reserveMatch(@Header("token") String token, @Query("match_id") int matchId, @Query("type") int type);

    @POST("api/getScheduleReserveList")
    Observable<JsonBean> getScheduleReserveList(@Header("token") String token);

    @POST("api/getHotMatchList2")
    Observable<JsonBean> getHotMatchList2(@Header("token") String token, @Query("type") int type, @Query("page") int page);

    @POST("api/getScheduleLeagueList")
    Observable<JsonBean> getScheduleLeagueList(@Header("token") String token, @Body RequestBody body);

    @POST("api/searchMatch")
    Observable<JsonBean> searchMatch(@Header("token") String token, @Query("keywords") String keywords);

    @POST("api/getHotMatchClassify")
    Observable<JsonBean> getHotMatchClassify();

    @POST("api/doMatchCollect")
    Observable<JsonBean> doMatchCollect(@Header("token") String token, @Body RequestBody body);

    // ---- football match ----

    /** One football match: header, the nine counts of each side, the event timeline (FootballDetailBean). */
    @POST("api/getFootballDetail")
    Observable<JsonBean> getFootballDetail(@Header("token") String token, @Query("id") int id);

    /** Text commentary of a match, newest first (FootballEventBean list). */
    @POST("api/getFootballMatchText")
    Observable<JsonBean> getFootballMatchText(@Header("token") String token, @Query("id") int id);

    /** Lineups, bench, substitutions and injuries of a match (FootballLineupBean). */
    @POST("api/getFootballLineup")
    Observable<JsonBean> getFootballLineup(@Header("token") String token, @Query("id") int id);

    /** Handicap, European and over/under odds of a match with their summaries (BasketballIndexBean). */
    @POST("api/getFootballIndex")
    Observable<JsonBean> getFootballIndex(@Header("token") String token, @Query("id") int id);

    /** Head-to-head matches: body id, type (1 same home team), competition_id (0 any), limit. */
    @POST("api/getFootballAnalysisHistory")
    Observable<JsonBean> getFootballAnalysisHistory(@Header("token") String token, @Body RequestBody body);

    /** Recent matches of one side: as the history, plus isHome (1 the home team, 0 the away team). */
    @POST("api/getFootballAnalysisRecent")
    Observable<JsonBean> getFootballAnalysisRecent(@Header("token") String token, @Body RequestBody body);

    /** League table rows (total, home, away) of both teams: body id. */
    @POST("api/getFootballAnalysisRanking")
    Observable<JsonBean> getFootballAnalysisRanking(@Header("token") String token, @Body RequestBody body);

    /** Goals of both teams by 15-minute spans: body id. */
    @POST("api/getFootballGoalDistribution")
    Observable<JsonBean> getFootballGoalDistribution(@Header("token") String token, @Body RequestBody body);

    /** Records that the caller shared a match (type 0 football, 1 basketball). */
    @POST("api/shareMatch")
    Observable<JsonBean> shareMatch(@Header("token") String token, @Query("type") int type, @Query("match_id") int matchId);

    // ---- basketball match ----

    /** One basketball match: header, quarter scores, team bars and statistics, leaders, box score (BasketballDetailBean). */
    @POST("api/getBasketballDetail")
    Observable<JsonBean> getBasketballDetail(@Header("token") String token, @Query("id") int id);

    /** Text commentary of a match, newest first (BasketballEventBean list). */
    @POST("api/getBasketballMatchText")
    Observable<JsonBean> getBasketballMatchText(@Header("token") String token, @Query("id") int id);

    /** Starting fives, benches and coaches (BasketballLineupBean). */
    @POST("api/getBasketballLineup")
    Observable<JsonBean> getBasketballLineup(@Header("token") String token, @Query("id") int id);

    /** Handicap, moneyline and over/under odds with their summaries (BasketballIndexBean). */
    @POST("api/getBasketballIndex")
    Observable<JsonBean> getBasketballIndex(@Header("token") String token, @Query("id") int id);

    /** Both teams' standing: record, rank, win rate, streak, last 10, home and away (BkAnalysisTeamBean list). */
    @POST("api/getBasketballTeamData")
    Observable<JsonBean> getBasketballTeamData(@Header("token") String token, @Query("id") int id);

    /** Both teams' per-game averages this season (BkAnalysisDataBean list). */
    @POST("api/getBasketballCourtData")
    Observable<JsonBean> getBasketballCourtData(@Header("token") String token, @Query("id") int id);

    /** Win and loss margins: last 10 and 20 matches, then the same on each team's side (four BkAnalysisDiffBean lists). */
    @POST("api/getBasketballDiff")
    Observable<JsonBean> getBasketballDiff(@Header("token") String token, @Query("id") int id);

    /** Half-time leads and deficits by margin; type 1 same side only, competitionId 0 any league (BkAnalysisDiffBean list). */
    @POST("api/getBasketballHalfData")
    Observable<JsonBean> getBasketballHalfData(@Header("token") String token, @Query("id") int id, @Query("type") int type,
                                               @Query("competition_id") int competitionId);

    // ---- data ----

    @POST("api/getDataRecentList")
    Observable<JsonBean> getDataRecentList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataCollectList")
    Observable<JsonBean> getDataCollectList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataAreaList")
    Observable<JsonBean> getDataAreaList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataLeagueList")
    Observable<JsonBean> getDataLeagueList(@Header("token") String token, @Body RequestBody body);

    @POST("api/doCollect")
    Observable<JsonBean> doCollect(@Header("token") String token, @Body RequestBody body);

    @POST("api/editCollect")
    Observable<JsonBean> editCollect(@Header("token") String token, @Body RequestBody body);

    @POST("api/searchDataAll")
    Observable<JsonBean> searchDataAll(@Header("token") String token, @Query("keyword") String keyword);

    @POST("api/searchData")
    Observable<JsonBean> searchData(@Header("token") String token, @Query("keyword") String keyword, @Query("page") int page, @Query("type") int type);

    @POST("api/getDataRankingFilterList")
    Observable<JsonBean> getDataRankingFilterList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataRankingClubList")
    Observable<JsonBean> getDataRankingClubList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataRankingCountryList")
    Observable<JsonBean> getDataRankingCountryList(@Header("token") String token, @Body RequestBody body);

    // ---- football data ----

    @POST("api/getFootballLeagueDetail")
    Observable<JsonBean> getFootballLeagueDetail(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueStatus")
    Observable<JsonBean> getFootballLeagueStatus(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueScore")
    Observable<JsonBean> getFootballLeagueScore(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueMatchFilter")
    Observable<JsonBean> getFootballLeagueMatchFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueMatch")
    Observable<JsonBean> getFootballLeagueMatch(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueData")
    Observable<JsonBean> getFootballLeagueData(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueBestFilter")
    Observable<JsonBean> getFootballLeagueBestFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballLeagueBest")
    Observable<JsonBean> getFootballLeagueBest(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubDetail")
    Observable<JsonBean> getFootballClubDetail(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubInfo")
    Observable<JsonBean> getFootballClubInfo(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubLineup")
    Observable<JsonBean> getFootballClubLineup(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubTransfer")
    Observable<JsonBean> getFootballClubTransfer(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubScoreFilter")
    Observable<JsonBean> getFootballClubScoreFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubScore")
    Observable<JsonBean> getFootballClubScore(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubMatchFilter")
    Observable<JsonBean> getFootballClubMatchFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubMatch")
    Observable<JsonBean> getFootballClubMatch(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubData")
    Observable<JsonBean> getFootballClubData(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubDataAnalysis")
    Observable<JsonBean> getFootballClubDataAnalysis(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubBestFilter")
    Observable<JsonBean> getFootballClubBestFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballClubBest")
    Observable<JsonBean> getFootballClubBest(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballPlayerInfo")
    Observable<JsonBean> getFootballPlayerInfo(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballPlayerMatchFilter")
    Observable<JsonBean> getFootballPlayerMatchFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballPlayerMatch")
    Observable<JsonBean> getFootballPlayerMatch(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballPlayerTechniqueFilter")
    Observable<JsonBean> getFootballPlayerTechniqueFilter(@Header("token") String token, @Body RequestBody body);

    @POST("api/getFootballPlayerTechnique")
    Observable<JsonBean> getFootballPlayerTechnique(@Header("token") String token, @Body RequestBody body);

    // ---- basketball data ----

    /** A basketball league's head with its seasons and their scopes (LeagueBean). */
    @POST("api/getBasketballLeagueDetail")
    Observable<JsonBean> getBasketballLeagueDetail(@Header("token") String token, @Query("id") int id);

    /** A season's last champion, the club with most titles and the team count (LeagueStatusBean). */
    @POST("api/getBasketballLeagueStatus")
    Observable<JsonBean> getBasketballLeagueStatus(@Header("token") String token, @Query("id") int seasonId);

    /** A season's standings groups of a scope (0 overall, 1 home, 2 away) (LeagueScoreBean). */
    @POST("api/getBasketballLeagueScore")
    Observable<JsonBean> getBasketballLeagueScore(@Header("token") String token, @Query("id") int seasonId, @Query("type") int scope);

    /** A season's stages with their rounds (LeagueRoundBean). */
    @POST("api/getBasketballLeagueMatchFilter")
    Observable<JsonBean> getBasketballLeagueMatchFilter(@Header("token") String token, @Query("id") int seasonId);

    /** The matches of a season's stage and round, 0 for the whole stage (LeagueMatchBean). */
    @POST("api/getBasketballLeagueMatch")
    Observable<JsonBean> getBasketballLeagueMatch(@Header("token") String token, @Query("id") int seasonId, @Query("stage_id") int stageId, @Query("round") int round);

    /** A season's team statistics: type 0 points, 1 spread, 2 total line, 3 odd/even; order 0-3 (LeagueDataBean). */
    @POST("api/getBasketballLeagueData")
    Observable<JsonBean> getBasketballLeagueData(@Header("token") String token, @Query("id") int seasonId, @Query("type") int type, @Query("order") int order);

    /** The categories of the best lists of teams (type 0) or players (1). */
    @POST("api/getBasketballBestFilter")
    Observable<JsonBean> getBasketballBestFilter(@Header("token") String token, @Query("type") int type);

    /** A season's best teams (type 0) or players (1) in a category (order from 1) per game (scope 0) or in total (1); teamId 0 for all (LeagueBestBean). */
    @POST("api/getBasketballBest")
    Observable<JsonBean> getBasketballBest(@Header("token") String token, @Query("season_id") String seasonId, @Query("type") int type, @Query("order") int order, @Query("scope") int scope, @Query("team_id") int teamId);

    /** A club's facts and squad (ClubInfoBean). */
    @POST("api/getBasketballClubInfo")
    Observable<JsonBean> getBasketballClubInfo(@Header("token") String token, @Query("id") int id);

    /** A club's competitions in a season (ClubMatchFilterBean). */
    @POST("api/getBasketballClubMatchFilter")
    Observable<JsonBean> getBasketballClubMatchFilter(@Header("token") String token, @Query("id") int id, @Query("season_id") int seasonId);

    /** A club's home (type 0) or away (1) matches of a season: "list" (LeagueMatchBean), "count" (ClubMatchStatisticBean). */
    @POST("api/getBasketballClubMatch")
    Observable<JsonBean> getBasketballClubMatch(@Header("token") String token, @Query("id") int id, @Query("season_id") String seasonId, @Query("type") int type);

    /** A club's season data: ranking, asia, bs, single_double, win_diff, lose_diff, half. */
    @POST("api/getBasketballClubData")
    Observable<JsonBean> getBasketballClubData(@Header("token") String token, @Query("id") int id, @Query("season_id") String seasonId);

    /** A basketball player's profile, abilities and season tables (PlayerInfoBean). */
    @POST("api/getBasketballPlayerInfo")
    Observable<JsonBean> getBasketballPlayerInfo(@Header("token") String token, @Query("id") int id);

    // ---- experts ----

    /** Banners of a page ("type" 2: the experts page); the data is a bare array. */
    @POST("api/getBannerList")
    Observable<JsonBean> getBannerList(@Query("type") int type);

    /** Experts with the best hit rates; a bare array of ExpertUserBean. */
    @POST("api/getRecommendExpertList")
    Observable<JsonBean> getRecommendExpertList();

    /** Open plans, most viewed first: "type" 0 all, 1 football, 2 basketball; {"data": [...]}. */
    @POST("api/getHotRecommendList")
    Observable<JsonBean> getHotRecommendList(@Query("page") int page, @Query("type") int type);

    /** An expert's profile and record (ExpertPlanBean's expert fields). */
    @POST("api/getExpertHomeDetail")
    Observable<JsonBean> getExpertHomeDetail(@Header("token") String token, @Query("expert_id") int expertId);

    @POST("api/editExpertIntroduction")
    Observable<JsonBean> editExpertIntroduction(@Header("token") String token, @Query("introduction") String introduction);

    /** The caller's good-at leagues ("user_expert_in") and every league to choose from ("list"). */
    @POST("api/getGoodLeagueList")
    Observable<JsonBean> getGoodLeagueList(@Header("token") String token);

    /** Sets the caller's good-at leagues: up to three league short names, comma-separated. */
    @POST("api/addGoodLeague")
    Observable<JsonBean> addGoodLeague(@Header("token") String token, @Query("league_names") String leagueNames);

    @POST("api/doExpertFollow")
    Observable<JsonBean> doExpertFollow(@Header("token") String token, @Query("expert_id") int expertId);

    /** Gives the expert "num" of the caller's coins. */
    @POST("api/rewardExpert")
    Observable<JsonBean> rewardExpert(@Header("token") String token, @Query("expert_id") int expertId, @Query("num") String num);

    /**
     * Experts ranked by "type" (0 hit rate, 1 red streak, 2 plans, 3 followers) over the plans of
     * "match_type" (1 football, 2 basketball); {"data": [...]}.
     */
    @POST("api/getExpertRanking")
    Observable<JsonBean> getExpertRanking(@Header("token") String token, @Query("page") int page, @Query("match_type") int matchType, @Query("type") int type);

    /** Leagues of a sport ("type" 1 football, 2 basketball) with settled plans; a bare array. */
    @POST("api/getHitRateLeague")
    Observable<JsonBean> getHitRateLeague(@Header("token") String token, @Query("type") int type);

    /** Experts by hit rate in one league (its short name); a bare array. */
    @POST("api/getHitRateRanking")
    Observable<JsonBean> getHitRateRanking(@Header("token") String token, @Query("league") String league);

    /**
     * Approved plans, newest first: "is_follow" 0 those of expert "uid" (0: every expert), 1 those
     * of the experts that user "uid" follows; {"data": [...]}.
     */
    @POST("api/getExpertHomePlan")
    Observable<JsonBean> getExpertHomePlan(@Query("page") int page, @Query("uid") int uid, @Query("is_follow") int isFollow);

    /**
     * Posts of "type" (0 moving, 1 sai dan), newest first: "is_follow" 0 those of expert "uid"
     * (0: every expert), 1 those of the experts user "uid" follows, 2 every expert's, most viewed
     * first; {"data": [...]}.
     */
    @POST("api/getExpertHomeInformation")
    Observable<JsonBean> getExpertHomeInformation(@Query("page") int page, @Query("uid") int uid, @Query("type") int type, @Query("is_follow") int isFollow);

    /** An expert's record per league; a bare array of ExpertScoreBean. */
    @POST("api/getExpertHomeScore")
    Observable<JsonBean> getExpertHomeScore(@Query("expert_id") int expertId);

    /** One post (ExpertSaiDanBean); counts a view. */
    @POST("api/getExpertInformationDetail")
    Observable<JsonBean> getExpertInformationDetail(@Header("token") String token, @Query("id") int id);

    /** One plan (ExpertPlanBean); its picks and analysis only when free, settled or bought. */
    @POST("api/getPlanDetail")
    Observable<JsonBean> getPlanDetail(@Header("token") String token, @Query("id") int id);

    /** Buys a plan with the caller's coins. */
    @POST("api/buyExpertPlan")
    Observable<JsonBean> buyExpertPlan(@Header("token") String token, @Query("id") int id);

    /** The plans user "uid" (the caller) bought; {"data": [...]}. */
    @POST("api/getPurchasePlan")
    Observable<JsonBean> getPurchasePlan(@Header("token") String token, @Query("uid") int uid);

    /** An expert's plans, with those under review or refused when the caller is that expert. */
    @POST("api/getExpertPublishList")
    Observable<JsonBean> getExpertPublishList(@Header("token") String token, @Query("expert_id") int expertId, @Query("page") int page);

    /** Matches not started yet of "match_type" (0 football, 1 basketball), by team or league name. */
    @POST("api/getExpertMatchList")
    Observable<JsonBean> getExpertMatchList(@Header("token") String token, @Query("page") int page, @Query("match_type") int matchType, @Query("keyword") String keyword);

    /** A match's play methods, odds and prices (ExpertMatchBean); "type" 0 football, 1 basketball. */
    @POST("api/getPlayMethodInfo")
    Observable<JsonBean> getPlayMethodInfo(@Query("match_id") int matchId, @Query("type") int type);

    @POST("api/publishPlan")
    Observable<JsonBean> publishPlan(@Header("token") String token, @Body RequestBody body);

    /** Publishes a post: "type" 0 moving, 1 sai dan. */
    @POST("api/publishSaiDan")
    Observable<JsonBean> publishSaiDan(@Header("token") String token, @Body RequestBody body);

    @POST("api/applyExpert")
    Observable<JsonBean> applyExpert(@Header("token") String token, @Body RequestBody body);

    // ---- profiles ----

    /** Follows the user, or unfollows one already followed; the reply's "is_attention" is the new state. */
    @POST("api/doFollow")
    Observable<JsonBean> doFollow(@Header("token") String token, @Query("touid") int touid);

    /** The role of "uid" (else the caller); "user_identity" is 0 for an ordinary user. With "anchor_id": is_attention, is_shutup in that room. */
    @POST("api/getUserStatus")
    Observable<JsonBean> getUserStatus(@Header("token") String token, @Body RequestBody body);

    /** User "uid" (0: the caller) as others see them: counts, is_attention, fansgroup, contribution, hotlive. */
    @POST("api/getUserHome")
    Observable<JsonBean> getUserHome(@Header("token") String token, @Query("uid") int uid);

    /** A page of the users "uid" (0: the caller) follows; {"is_show": 0 when hidden, "list": [...]}. */
    @POST("api/getFollowList")
    Observable<JsonBean> getFollowList(@Header("token") String token, @Query("uid") int uid, @Query("page") int page);

    /** A page of the fans of "uid" (0: the caller); {"is_show": 0 when hidden, "list": [...]}. */
    @POST("api/getFansList")
    Observable<JsonBean> getFansList(@Header("token") String token, @Query("uid") int uid, @Query("page") int page);

    /** The full list "type" (0 badges, 1 weekly contribution, 2 favourite anchors) of user "uid" (UserHomeBean). */
    @POST("api/getUserHomeList")
    Observable<JsonBean> getUserHomeList(@Header("token") String token, @Query("type") int type, @Query("uid") int uid);

    /** A page of the matches "uid" (0: the caller) reserved (FootballMatchBean). */
    @POST("api/getUserReserveList")
    Observable<JsonBean> getUserReserveList(@Header("token") String token, @Query("uid") int uid, @Query("page") int page);

    /** A page of the rooms "uid" (0: the caller) watched, latest first; is_live 1: only rooms live now (LiveBean). */
    @POST("api/getWatchHistory")
    Observable<JsonBean> getWatchHistory(@Header("token") String token, @Query("uid") int uid, @Query("is_live") int isLive, @Query("page") int page);

    /** Reports user "touid" for "content". */
    @POST("api/reportUser")
    Observable<JsonBean> reportUser(@Header("token") String token, @Query("touid") int touid, @Query("content") String content);

    // ---- anchor ----

    /** My room admins (no keyword) or users matching "keyword", each with is_administrations 1 if my admin (UserBean). */
    @POST("api/getRoomAdminList")
    Observable<JsonBean> getRoomAdminList(@Header("token") String token, @Query("keyword") String keyword);

    /** Appoints (type 1) or revokes (type 0) user touid as my room admin. */
    @POST("api/setRoomAdmin")
    Observable<JsonBean> setRoomAdmin(@Header("token") String token, @Query("touid") int touid, @Query("type") int type);

    /** My assistants (no keyword) or users matching "keyword", is_administrations 1 if my assistant (UserBean). */
    @POST("api/getAssistantList")
    Observable<JsonBean> getAssistantList(@Header("token") String token, @Query("keyword") String keyword);

    /** Appoints (type 1) or revokes (type 0) user touid as my assistant. */
    @POST("api/setAssistant")
    Observable<JsonBean> setAssistant(@Header("token") String token, @Query("touid") int touid, @Query("type") int type);

    /** My room's management summary: admin_num, admin_max, silence_num. */
    @POST("api/getRoomManage")
    Observable<JsonBean> getRoomManage(@Header("token") String token);

    /** A page of the rooms where I am an admin (MineAdminBean). */
    @POST("api/getMineAdminList")
    Observable<JsonBean> getMineAdminList(@Header("token") String token, @Query("page") int page);

    /** Gives up being admin of anchor_id's room. */
    @POST("api/resignAdmin")
    Observable<JsonBean> resignAdmin(@Header("token") String token, @Query("anchor_id") int anchorId);

    /** Users silenced in my room now, with time_str = when it ends (UserBean). */
    @POST("api/getSilenceList")
    Observable<JsonBean> getSilenceList(@Header("token") String token);

    /** Lifts the silence of touid in anchor_id's room (0: mine), as its anchor or one of its admins. */
    @POST("api/cancelSilence")
    Observable<JsonBean> cancelSilence(@Header("token") String token, @Query("touid") int touid, @Query("anchor_id") int anchorId);

    /** Silences touid in anchor_id's room for "time" seconds, as its anchor or one of its admins; data: touid, time, reason. */
    @POST("api/doSilence")
    Observable<JsonBean> doSilence(@Header("token") String token, @Query("anchor_id") int anchorId, @Query("touid") int touid,
                                   @Query("time") long time, @Query("reason") String reason);

    /** My groups shown as my fans groups (GroupBean). */
    @POST("api/getFansGroupList")
    Observable<JsonBean> getFansGroupList(@Header("token") String token);

    /** All my groups with is_show (GroupBean). */
    @POST("api/getFansGroupSetting")
    Observable<JsonBean> getFansGroupSetting(@Header("token") String token);

    /** Shows my groups "ids" (joined by commas) and hides the others. */
    @POST("api/setFansGroupShow")
    Observable<JsonBean> setFansGroupShow(@Header("token") String token, @Query("ids") String ids);

    /** A page of my gift income in "month" (yyyy-MM) by day: in_total, list (LiveIncomeBean). */
    @POST("api/getLiveIncome")
    Observable<JsonBean> getLiveIncome(@Header("token") String token, @Query("month") String month, @Query("page") int page);

    /** A page of my live sessions of "type" (0 last 7 days, 1 30 days, 2 90 days): live_time, list (LiveRecordBean). */
    @POST("api/getLiveRecord")
    Observable<JsonBean> getLiveRecord(@Header("token") String token, @Query("type") int type, @Query("page") int page);

    /** My live-room switches: is_service, is_screen, is_current. */
    @POST("api/getLiveSetting")
    Observable<JsonBean> getLiveSetting(@Header("token") String token);

    /** Sets switch "type" (0 is_service, 1 is_screen, 2 is_current) to value 0 or 1. */
    @POST("api/setLiveSetting")
    Observable<JsonBean> setLiveSetting(@Header("token") String token, @Query("type") int type, @Query("value") int value);

    // ---- live ----

    /** Matches in play or coming that anchors cover, with their live room counts (LiveMatchBean). */
    @POST("api/getLiveMatchList")
    Observable<JsonBean> getLiveMatchList(@Header("token") String token);

    /** A page of every live room, busiest first; {"data": [...]}. */
    @POST("api/getLiveList")
    Observable<JsonBean> getLiveList(@Header("token") String token, @Query("page") int page);

    /** A page of category "type" (1 football, 2 basketball): rooms live now, then coming matches (LiveClassifyBean). */
    @POST("api/getLiveClassifyList")
    Observable<JsonBean> getLiveClassifyList(@Header("token") String token, @Query("type") int type, @Query("page") int page);

    /** Anchors, live rooms and (the first three) matches matching "keyword": user_list, live_list, match_list. */
    @POST("api/searchLive")
    Observable<JsonBean> searchLive(@Header("token") String token, @Query("keyword") String keyword);

    /** A page of the matches of both sports matching "keyword" (FootballMatchBean). */
    @POST("api/searchLiveMatch")
    Observable<JsonBean> searchLiveMatch(@Header("token") String token, @Query("keyword") String keyword, @Query("page") int page);

    /** Ranking "type" (0 anchors by new fans, 1 anchors by coins received, 2 users by coins given) over "period" (0 day, 1 week, 2 month). */
    @POST("api/getRankingList")
    Observable<JsonBean> getRankingList(@Header("token") String token, @Query("type") int type, @Query("period") int period);

    /** An anchor's ranking "type": 0 coins given this week, 1 in total, 2 fans group by degree (RankingBean). */
    @POST("api/getLiveRanking")
    Observable<JsonBean> getLiveRanking(@Header("token") String token, @Query("anchor_id") int anchorId, @Query("type") int type);

    /** The live rooms of the given anchors (ids joined by commas). */
    @POST("api/getLivingList")
    Observable<JsonBean> getLivingList(@Header("token") String token, @Query("ids") String ids);

    /** A page of the live rooms of a match (type 0 football, 1 basketball), without anchor excludeUid (0 none). */
    @POST("api/getLivingList")
    Observable<JsonBean> getLivingList(@Header("token") String token, @Query("match_id") int matchId, @Query("type") int type,
                                       @Query("exclude_uid") int excludeUid, @Query("page") int page);

    /** A live room by its anchor: title, whether live, the socket's address, my coins and badge. */
    @POST("api/getLiveRoom")
    Observable<JsonBean> getLiveRoom(@Header("token") String token, @Query("anchor_id") int anchorId);

    /** The room's last chat messages. */
    @POST("api/getLiveChatHistory")
    Observable<JsonBean> getLiveChatHistory(@Header("token") String token, @Query("anchor_id") int anchorId);

    /** Writes a chat message (color: a danmu colour, or empty), relayed by the socket's chat frame. */
    @POST("api/sendLiveChat")
    Observable<JsonBean> sendLiveChat(@Header("token") String token, @Query("anchor_id") int anchorId,
                                      @Query("content") String content, @Query("color") String color);

    /** The gifts of a kind (1 the gift panel, 2 fans-group gifts). */
    @POST("api/getGiftList")
    Observable<JsonBean> getGiftList(@Header("token") String token, @Query("type") int type);

    /** Sends a gift to the anchor for coins; answers my coins left. */
    @POST("api/sendGift")
    Observable<JsonBean> sendGift(@Header("token") String token, @Query("anchor_id") int anchorId, @Query("gift_id") int giftId);

    /** My fans level and danmu colours in the room. */
    @POST("api/getNobelData")
    Observable<JsonBean> getNobelData(@Header("token") String token, @Query("anchor_id") int anchorId);

    /** A page of the room's guesses. */
    @POST("api/getGuessList")
    Observable<JsonBean> getGuessList(@Header("token") String token, @Query("anchor_id") int anchorId, @Query("page") int page);

    /** Bets coins on option 1 or 2 of a guess. */
    @POST("api/doBetting")
    Observable<JsonBean> doBetting(@Header("token") String token, @Query("guess_id") int guessId, @Query("option") int option,
                                   @Query("amount") String amount);

    /** A page of my bets in the room. */
    @POST("api/getGuessRecord")
    Observable<JsonBean> getGuessRecord(@Header("token") String token, @Query("anchor_id") int anchorId, @Query("page") int page);

    /** The anchor's fans group as I see it. */
    @POST("api/getFansGroup")
    Observable<JsonBean> getFansGroup(@Header("token") String token, @Query("anchor_id") int anchorId);

    /** The anchor's coming matches. */
    @POST("api/getAnchorPreview")
    Observable<JsonBean> getAnchorPreview(@Header("token") String token, @Query("anchor_id") int anchorId);

    // ---- im ----

    @POST("api/getAddressBook")
    Observable<JsonBean> getAddressBook(@Header("token") String token);

    @POST("api/getFollowStatus")
    Observable<JsonBean> getFollowStatus(@Header("token") String token, @Query("touid") int touid);

    @POST("api/searchUser")
    Observable<JsonBean> searchUser(@Header("token") String token, @Query("keyword") String keyword);

    @POST("api/getGroupList")
    Observable<JsonBean> getGroupList(@Header("token") String token, @Query("keyword") String keyword);

    @POST("api/getGroupInfo")
    Observable<JsonBean> getGroupInfo(@Header("token") String token, @Query("groupid") String groupId);

    @POST("api/createGroup")
    Observable<JsonBean> createGroup(@Header("token") String token, @Body RequestBody body);

    @POST("api/deleteGroup")
    Observable<JsonBean> deleteGroup(@Header("token") String token, @Query("groupid") String groupId);

    @POST("api/inviteGroupMembers")
    Observable<JsonBean> inviteGroupMembers(@Header("token") String token, @Query("groupid") String groupId, @Query("uids") String uids);

    @POST("api/sendRedPacket")
    Observable<JsonBean> sendRedPacket(@Header("token") String token, @Body RequestBody body);

    @POST("api/getRedPacketDetail")
    Observable<JsonBean> getRedPacketDetail(@Header("token") String token, @Query("id") int id);

    @POST("api/receiveRedPacket")
    Observable<JsonBean> receiveRedPacket(@Header("token") String token, @Query("id") int id);

    @POST("api/getRedPacketResult")
    Observable<JsonBean> getRedPacketResult(@Header("token") String token, @Query("id") int id);

    @POST("api/getMyMessageList")
    Observable<JsonBean> getMyMessageList(@Header("token") String token, @Query("page") int page);

    // ---- video ----
    @POST("api/getALLVideoClassifyList")
    Observable<JsonBean> getALLVideoClassifyList();

    @POST("api/getMyVideoClassifyList")
    Observable<JsonBean> getMyVideoClassifyList(@Header("token") String token);

    @POST("api/searchVideoClassify")
    Observable<JsonBean> searchVideoClassify(@Query("name") String name);

    @POST("api/saveVideoClassify")
    Observable<JsonBean> saveVideoClassify(@Header("token") String token, @Query("ids") String ids);

    @POST("api/getVideoRankingList")
    Observable<JsonBean> getVideoRankingList(@Header("token") String token, @Query("type") String type, @Query("page") int page);

    @POST("api/getVideoList")
    Observable<JsonBean> getVideoList(@Header("token") String token, @Query("uid") int uid, @Query("classify_id") int classifyId, @Query("page") int page);

    @POST("api/doVideoLike")
    Observable<JsonBean> doVideoLike(@Header("token") String token, @Query("id") int id);

    @POST("api/doVideoWatch")
    Observable<JsonBean> doVideoWatch(@Header("token") String token, @Query("id") int id);

    @POST("api/doVideoCollect")
    Observable<JsonBean> doVideoCollect(@Header("token") String token, @Query("id") int id);

    @POST("api/getVideoCommentList")
    Observable<JsonBean> getVideoCommentList(@Header("token") String token, @Query("id") int id, @Query("page") int page);

    @POST("api/addVideoComment")
    Observable<JsonBean> addVideoComment(@Header("token") String token, @Query("id") int id, @Query("content") String content);
}
