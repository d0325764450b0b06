/*
 * Opens this app's store listing from the Market208873_sublink string, choosing Amazon links, an
 * alternate store or Play links according to MarketUtils.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.widget.Toast;

public class Market208873
{
  public void runIntent(Context context)
  {
    String sublink = context.getApplicationContext().getResources().getString(R.string.Market208873_sublink);
    if (MarketUtils.isAmazon())
    {
      String amazonPath = MarketUtils.toAmazonPath(sublink);
      if (amazonPath.length() > 0)
        MarketUtils.openLink(context, "amzn://apps/" + amazonPath, "http://www.amazon.com/gp/mas/dl/" + amazonPath);
      else
        Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
    }
    else if (MarketUtils.usesAlternateStore())
    {
      String link = MarketUtils.getAlternateStoreLink(context, sublink);
      if ((link != null) && (!link.equals("")))
        MarketUtils.openLink(context, link, link);
    }
    else
    {
      String webUrl;
      if ((!sublink.startsWith("details?")) && (!sublink.startsWith("developer?")))
      {
        if (sublink.startsWith("dev?"))
          webUrl = "https://play.google.com/store/apps/" + sublink;
        else
          webUrl = "http://play.google.com/store/" + sublink;
      }
      else
      {
        webUrl = "http://play.google.com/store/apps/" + sublink;
      }
      MarketUtils.openLink(context, "market://" + sublink, webUrl);
    }
  }
}
